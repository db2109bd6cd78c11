/*
 * Theme B counterpart of the theme A menu adapter, storing the same ListViewExItem rows in a list
 * created on the first addItem call. getView asks getItemView for a view matching the row's type
 * and keeps the title view in a holder set as the view's tag. It reuses a recycled view only when
 * the holder's stored type equals the row's type. Normal and event rows share one layout, and SNS
 * rows use another.
 */
package com.jalvavia.app.rabitna.ui.themeB;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.themeA.ListViewExItem;

import java.util.ArrayList;

/**
 * 메뉴 구성(테마B)<br>
 * - 일반 메뉴 : ID, 타입, 메뉴명, 아이콘<br>
 * - 간편로그인 : ID, 타입, 메뉴명, 아이콘(Option)<br>
 *
 */
public class ListViewAdapterB extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<ListViewExItem> mItems = null;

	public ListViewAdapterB(Context context) {
		mContext = context;
	}

	/**
	 * 메뉴 추가
	 * @param id ID
	 * @param type 타입(0:일반 메뉴아이템, 10:이벤트메뉴아이템, 9:SNS간편로그인)
	 * @param title 메뉴명
	 * @param iconResource 아이콘 Drawable
	 * @param isChild 하위메뉴 참조 여부
	 */
	public void addItem(int id, int type, String title, Drawable iconResource, boolean isChild) {
		if (mItems == null)
			mItems = new ArrayList<ListViewExItem>();

		mItems.add(new ListViewExItem(id, type, title, iconResource, isChild));
	}

	@Override
	public int getCount() {
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Past-the-end positions give null rather than an exception.
		return mItems != null && position < mItems.size() ? mItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mItems.get(position).id;
	}

	private View getItemView(int type) {
		View itemView = null;

		ListItemHolder holder = new ListItemHolder();
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Both layouts bind only the title view. The holder's icon is left null, so getView skips
		// setting an image for every row.
		switch (type) {
		case SlidingMenuActivity.MENU_TYPE_NOR: // 일반 메뉴아이템
		case SlidingMenuActivity.MENU_TYPE_CHECK: // 이벤트 메뉴아이템
			itemView = inflater.inflate(R.layout.listviewex_item_nor_1, null);

			holder.title = (TextView) itemView.findViewById(R.id.menu_title);
			break;
		case SlidingMenuActivity.MENU_TYPE_SNS: // SNS간편로그인
			itemView = inflater.inflate(R.layout.listviewex_item_sns, null);

			holder.title = (TextView) itemView.findViewById(R.id.menu_title);
			break;
		}

		holder.type = type;
		itemView.setTag(holder);

		return itemView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		ListViewExItem item = mItems.get(position);

		if (itemView == null) {
			itemView = getItemView(item.type);
		} else {
			ListItemHolder holder = (ListItemHolder) itemView.getTag();

			// A view inflated for another type holds a different layout, so it is replaced rather
			// than rebound; e.g. an SNS view recycled for a normal row gets a new normal layout.
			if (item.type != holder.type) {
				itemView = getItemView(item.type);
			}
		}

		ListItemHolder holder = (ListItemHolder) itemView.getTag();

		holder.title.setText(item.title);

		if (holder.icon != null) {
			holder.icon.setImageDrawable(item.iconRes);
		}

		return itemView;
	}

	private class ListItemHolder {
		public int type = 0;
		public ImageView icon = null;
		public TextView title = null;
	}
}
