/*
 * Binds a list of coupon records to rows of the coupon_list_item layout. Callers fill the backing
 * list one at a time with addItem or replace it with setItems, and getCount and getItem treat a
 * null list as empty. getView reuses row views through a Holder kept in each row's tag, then picks
 * the icon from the coupon's status and theme and fills in the amount text and the validity
 * period.
 */
package com.jalvavia.app.rabitna.ui.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavia.app.rabitna.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CouponThumbListAdapter extends BaseAdapter {

	/**
	 * Stays null until the first non-null addItem or a setItems call; setItems keeps a reference
	 * to the caller's list, so later changes to that list show up here once the adapter is
	 * refreshed.
	 */
	private ArrayList<CouponInfo> mCouponList = null;
	private Context mContext = null;
	
	public CouponThumbListAdapter(Context context) {
		this.mContext = context;
	}
	
	public void addItem(CouponInfo post) {
		if (post != null) {
			if (mCouponList == null) {
				mCouponList = new ArrayList<CouponInfo>();
			}
			mCouponList.add(post);
		}
	}
	
	public void setItems(ArrayList<CouponInfo> couponList) {
		mCouponList = couponList;
	}
	
	@Override
	public int getCount() {
		return (mCouponList != null) ? mCouponList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mCouponList != null) ? mCouponList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Holder holder;
		
		// Only a newly inflated row looks up its child views; a recycled convertView already
		// carries its Holder in the tag set below, so each row view does the lookups once.
		if (view == null) {
			view = li.inflate(R.layout.coupon_list_item, null);
			
			holder = new Holder();
			holder.icon = (ImageView) view.findViewById(R.id.img_icon);
			holder.title = (TextView) view.findViewById(R.id.txt_coupon_title);
			holder.amount = (TextView) view.findViewById(R.id.txt_coupon_amount);
			holder.period = (TextView) view.findViewById(R.id.txt_coupon_period);
			view.setTag(holder);
			
		} else {
			
			holder = (Holder) view.getTag();
		}
		
		CouponInfo cp = mCouponList.get(position);
		// Any nonzero status gets the shared off icon; only status 0 uses the theme-specific icon.
		if (cp.status == 0) {
			// 유효한 쿠폰
			holder.icon.setImageDrawable(getIcon(cp.theme));
		} else {
			// 사용 완료 or 기간 만료
			holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cp_icon_off));
		}
		
		holder.title.setText(cp.title);
		holder.amount.setText(getAmount(cp));
		
		String strStart = new SimpleDateFormat("yyyy.MM.dd").format(cp.start);
		String strExpire = new SimpleDateFormat("yyyy.MM.dd").format(cp.expire);
		holder.period.setText(strStart + " ~ " + strExpire); 
		 
		return view;
	}
	
	/**
	 * Maps theme 1 to cp_icon_02 and theme 2 to cp_icon_03; theme 0 and any other value fall back
	 * to cp_icon_01.
	 */
	private Drawable getIcon(int theme) {
		Drawable res;
		switch (theme) {
		case 1:
			res = mContext.getResources().getDrawable(R.drawable.cp_icon_02);
			break;
			
		case 2:
			res = mContext.getResources().getDrawable(R.drawable.cp_icon_03);
			break;
			
		case 0:
		default:
			res = mContext.getResources().getDrawable(R.drawable.cp_icon_01);
			break;
		}
		
		return res;
				
	}
	
	/**
	 * Builds the label as amount, then the suffix for type "F" or "P", then a space and the common
	 * sale string; for example, amount 10 with type "P" gives 10, the P suffix, a space, and the
	 * sale text.
	 */
	public String getAmount(CouponInfo cp) {
		String sym = null;
		if (cp.type.equals("F")) {
			// 정액 할인
			sym = mContext.getResources().getString(R.string.str_coupon_sale_F);
			
		} else if (cp.type.equals("P")) {
			// 정률 할인
			sym = mContext.getResources().getString(R.string.str_coupon_sale_P);
		}
		
		return cp.amount + sym + " " + mContext.getResources().getString(R.string.str_coupon_sale);
	}
	
	private class Holder {
		public LinearLayout layout;
		public ImageView icon;
		public TextView title;
		public TextView amount;
		public TextView period;
		
		public boolean selected = false;
	}
}
