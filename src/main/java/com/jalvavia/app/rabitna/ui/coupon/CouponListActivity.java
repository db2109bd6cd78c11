/*
 * A screen that fetches coupons through RPC_couponList and filters them by restrict level and by
 * the All/Mine toggle. It also opens a detail panel with a QR code for an unused coupon. The
 * network callbacks store the list and post messages to mHandler, and the handler updates the
 * views. Closing the detail panel, either with its close button or with Back, sends the request
 * again. The QR payload is the user sequence and coupon code joined by "@", encrypted with
 * AES256Cipher.
 */
package com.jalvavia.app.rabitna.ui.coupon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.CommonUtils;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_couponList;
import com.jalvavia.app.rabitna.network.protocols.Res_couponList;
import com.jalvavia.app.rabitna.ui.AnimationActivity;
import com.jalvavia.app.rabitna.ui.ProgressWheel;
import com.jalvavia.app.rabitna.ui.QRCodeEncoder;
import com.jalvavia.app.rabitna.ui.TopBarView;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class CouponListActivity extends AnimationActivity implements RPCListener, View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Message codes that the network callbacks post to mHandler.
	 */
	private final int HANDLE_RES_SUCCESS = 10;
	private final int HANDLE_RES_NULL = 20;

	private TopBarView mTopBar;
	private ProgressWheel mProgress;

	private ListView mList;
	private CouponThumbListAdapter mAdapter;

	private TextView mEmpty;
	
	private FrameLayout mDetailLayout;
	private ImageButton mDetailClose;
	private LinearLayout mDetailTop;
	private TextView mDetailTitle, mDetailAmount, mDetailDesc;
	
	private ImageView mBarcode;
	
	
	private Button mBtnAll, mBtnMine;
	
	/**
	 * Chooses between the All and Mine lists; it changes the result only for a logged-in user.
	 */
	private boolean mIsAll = true;

	/**
	 * Stays null until a response parses successfully; onClick checks it before filtering.
	 */
	private ArrayList<CouponInfo> mCouponList;

	private QRCodeEncoder qrEncoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list_activity);

		init();

		// The progress wheel stays visible until mHandler gets a success, parse-error or failure message.
		mProgress.setVisibility(View.VISIBLE);
		requestList();
	}

	private void init(){

		mTopBar = (TopBarView)findViewById(R.id.topbar);
		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CouponListActivity.this.finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_coupon_title));
		
		mProgress = (ProgressWheel)findViewById(R.id.progress);
		mProgress.spin();
		
		mEmpty = (TextView)findViewById(R.id.coupon_empty);
		
		mBtnAll = (Button)findViewById(R.id.btn_all);
		mBtnMine = (Button)findViewById(R.id.btn_mine);
		mBtnAll.setOnClickListener(this);
		mBtnMine.setOnClickListener(this);
		// Without a user name the Mine button stays disabled.
		if(AppConfig.getInstance().getUserName() == null){
			mBtnMine.setEnabled(false);
		}
		
		mList = (ListView)findViewById(R.id.coupon_list);
		mAdapter = new CouponThumbListAdapter(this);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(this);
		
		mDetailLayout = (FrameLayout)findViewById(R.id.coupon_detail_layout);
		mDetailClose = (ImageButton)findViewById(R.id.coupon_detail_btn_exit);
		mDetailTop = (LinearLayout)findViewById(R.id.coupon_detail_top);
		mDetailTitle = (TextView)findViewById(R.id.coupon_detail_title);
		mDetailAmount = (TextView)findViewById(R.id.coupon_detail_amount);
		mDetailDesc = (TextView)findViewById(R.id.coupon_desc);
		mBarcode = (ImageView)findViewById(R.id.coupon_qrcode);
		mDetailLayout.setVisibility(View.GONE);
		mDetailClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDetailLayout.setVisibility(View.GONE);
				requestList();
			}
		});
	}

	@Override
	public void onBackPressed() {
		if(mDetailLayout.getVisibility() == View.VISIBLE){
			mDetailLayout.setVisibility(View.GONE);
			requestList();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Example with restrict values [0, 1, 2]: a guest sees [0], a member with All sees [0, 1], and
	 * a member with Mine sees [2].
	 */
	private void setCouponList(){
		
		boolean isMember = false;
		
		if(AppConfig.getInstance().getUserId() != null){
			isMember = true;
		}
		
		ArrayList<CouponInfo> filteredList = null;
		if(isMember == false){
			filteredList = getFilteredList(CouponInfo.RESTRICT_ALL,true);
		} else {
			if(mIsAll){
				//회원 모두 가능.
				filteredList = getFilteredList(CouponInfo.RESTRICT_PRIVATE,false);	
			} else {
				//나만 가능.
				filteredList = getFilteredList(CouponInfo.RESTRICT_PRIVATE,true);
			}
		}

		// On an empty result the method returns before updating the adapter, so the adapter keeps
		// its previous items while the list is hidden.
		if(filteredList == null || filteredList.size() == 0){
			mEmpty.setVisibility(View.VISIBLE);
			mList.setVisibility(View.GONE);
			return;
		}else {
			mEmpty.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
		}
		mAdapter.setItems(filteredList);
		mAdapter.notifyDataSetChanged();
	}
	
	private void noCouponAlert(){
		Toast.makeText(this, R.string.str_coupon_res_4, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * mCouponList must be non-null; has=true keeps coupons whose restrict equals the value, and
	 * has=false keeps the rest.
	 */
	private ArrayList<CouponInfo> getFilteredList(int restrict, boolean has){
		ArrayList<CouponInfo> res = new ArrayList<CouponInfo>();
		for(CouponInfo info : mCouponList){
			if(has){
				if(info.restrict == restrict) res.add(info);
			} else {
				if(info.restrict != restrict) res.add(info);
			}
		}
		return res;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CouponInfo info = (CouponInfo) mAdapter.getItem(position);
		if(info.status != 0){	
			Toast.makeText(this, "이미 사용된 쿠폰 입니다.", Toast.LENGTH_LONG).show();
			return;
		}
		
		// theme backgrounds are consecutive drawable ids
		mDetailTop.setBackgroundDrawable(getResources().getDrawable(R.drawable.coupon_bg_1+info.theme));
		mDetailTitle.setText(info.title);
		mDetailAmount.setText(mAdapter.getAmount(info));
		
		// The timestamps are shown as yyyy.MM.dd in the device's default time zone.
		String start = new SimpleDateFormat("yyyy.MM.dd").format(info.start);
		String expire = new SimpleDateFormat("yyyy.MM.dd").format(info.expire);
		
		String desc = info.description + "\n" + getResources().getString(R.string.str_expire) + " : " + start + " ~ " + expire;
		
		Logger.e(this, "-----------------desc : "+info.description);
		
		mDetailDesc.setText(desc);
		mDetailLayout.setVisibility(View.VISIBLE);
		
		int userSeq = AppConfig.getInstance().getUserSeq();
		
		try {
			// Example: user sequence 15 and code "ABC" give "15@ABC" before encryption.
			String qrData = userSeq + "@" + info.code;
			String encodedQrData = AES256Cipher.AES_Encode(qrData, AES256Cipher.AES_KEY);
			QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(encodedQrData, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), CommonUtils.getSmallDimension(this));
			Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
			mBarcode.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both handled codes hide the progress wheel; any other code is ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if( msg.what == HANDLE_RES_SUCCESS ){
				mProgress.setVisibility(View.GONE);
				setCouponList();
			}else if( msg.what == HANDLE_RES_NULL ){
				mProgress.setVisibility(View.GONE);
				noCouponAlert();
			}
		}		
	};

	private static final Comparator<CouponInfo> myComparator = new Comparator<CouponInfo>() {
		private final Collator collator = Collator.getInstance();
		@Override
		public int compare(CouponInfo object1, CouponInfo object2) {
			return 1;
		}
	};

	/**
	 * The result comes back through onResponse or onFailed, because this activity is passed as the
	 * request's listener.
	 */
	private void requestList(){
		RPC_couponList req = new RPC_couponList(this);
		req.setUserId(AppConfig.getInstance().getUserId());		
		req.build();
		req.send();
	}

	@Override
	public void onResponse(int index, RPCParser parser) {

		if(parser != null){
			Res_couponList res = (Res_couponList)parser;
			if(res.parsing()){				
				// The list is stored before the message is posted, so the handler filters the new
				// data.
				mCouponList = res.getCouponList();				
				mHandler.sendEmptyMessage(HANDLE_RES_SUCCESS);
			}else{				
				Logger.e(this, "Parse error");
				mHandler.sendEmptyMessage(HANDLE_RES_NULL);
			}
		}else{
			Logger.e(this,"Parse is null");
			// A null parser skips mHandler, so the progress wheel is not hidden here;
			// mFinishHandler receives -99 after 500 ms.
			mFinishHandler.sendEmptyMessageDelayed(-99, 500);
		}

	}

	@Override
	public void onFailed(int index, int errCode, String msg) {
		Logger.e(this,"get coupon list failed");
		mHandler.sendEmptyMessage(HANDLE_RES_NULL);
	}

	@Override
	public void onClick(View v) {
		
		if( v.equals(mBtnAll) ){
			mIsAll = true;
			
			mBtnAll.setTextColor(getResources().getColor(R.color.white));
			mBtnAll.setBackgroundColor(getResources().getColor(R.color.coupon_btn_select));
			mBtnMine.setTextColor(getResources().getColor(R.color.black));
			mBtnMine.setBackgroundColor(getResources().getColor(R.color.coupon_btn_nor));
			
		}else if( v.equals(mBtnMine) ){
			mIsAll = false;
			
			mBtnAll.setTextColor(getResources().getColor(R.color.black));
			mBtnAll.setBackgroundColor(getResources().getColor(R.color.coupon_btn_nor));
			mBtnMine.setTextColor(getResources().getColor(R.color.white));
			mBtnMine.setBackgroundColor(getResources().getColor(R.color.coupon_btn_select));
		}
		
		// Toggling before any list has loaded shows the no-coupon toast instead of filtering.
		if( mCouponList != null )	setCouponList();
		else if( mCouponList == null )	noCouponAlert();
	}
}
