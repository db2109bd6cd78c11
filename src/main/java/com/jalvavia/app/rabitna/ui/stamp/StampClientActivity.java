/*
 * Customer-side stamp card screen that shows an encrypted QR code for the shop to scan and ten
 * stamp slots filled from the server's count. onCreate sends a check request, then builds the
 * views and the QR image, and registers a receiver for ACTION_UPDATE_STAMP. That receiver hides
 * the enlarged QR and asks for the count again. A successful check response goes through mHandler,
 * which redraws the slots and the number of completed sets. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.jalvavia.app.rabitna.ui.stamp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.CommonUtils;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_checkStamp;
import com.jalvavia.app.rabitna.network.protocols.Res_checkStamp;
import com.jalvavia.app.rabitna.ui.AppBaseActivity;
import com.jalvavia.app.rabitna.ui.QRCodeEncoder;
import com.jalvavia.app.rabitna.ui.TopBarView;

public class StampClientActivity extends AppBaseActivity
					implements View.OnClickListener, RPCListener {

	private TopBarView mTopBar;	
	private ImageView mImgQRCode;
	private ImageView mImgQRCodeEx;
	private TextView mTxtUseCount;
	
	private FrameLayout mQRExpandLayout = null;
	
	/**
	 * Broadcast action that makes this screen fetch the count again; it is only received between
	 * onCreate and onDestroy.
	 */
	public static final String ACTION_UPDATE_STAMP = "com.jalvavia.action.updatestamp";
	
	private final int HANDLE_REFRESH_STAMP	= 100;
	
	/**
	 * Filled from mBtnIds in the same order, so index i is the i-th stamp slot.
	 */
	private ImageButton[] mBtns	= new ImageButton[10];
	private final int[] mBtnIds = { R.id.btn_stamp_0, R.id.btn_stamp_1, R.id.btn_stamp_2, R.id.btn_stamp_3, R.id.btn_stamp_4,
			R.id.btn_stamp_5, R.id.btn_stamp_6, R.id.btn_stamp_7, R.id.btn_stamp_8, R.id.btn_stamp_9 };
	private int mStampCount;
	
	private BroadcastReceiver mReceiver = null;
	
	//-------------------------------------------------------------------------------------//
	// Activity Lifecycle
	//-------------------------------------------------------------------------------------//
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.stamp_client_activity);
		// Sends the count request before the views are set up; the result is drawn later by
		// refreshStamp through mHandler.
		requestCount();
		
		init();
		
		// stamp update receiver
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Closes the enlarged QR so the refreshed slots can be seen once the new count
				// arrives.
				mQRExpandLayout.setVisibility(View.GONE);
				requestCount();
			}
		};
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_UPDATE_STAMP);
		registerReceiver(mReceiver, filter);
		
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		
        unregisterReceiver(mReceiver);
	}
	
	private void init() {
		
		mTopBar = (TopBarView) findViewById(R.id.topbar);
		mTopBar.setBackButtonOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_stamp));
		
		mTxtUseCount = (TextView) findViewById(R.id.txt_use_count);

		// the stamp buttons in slot order
		for (int i = 0; i < mBtns.length; i++) {
			mBtns[i] = (ImageButton) findViewById(mBtnIds[i]);
		}
		
		try {
			int seq = AppConfig.getInstance().getUserSeq();
			String id = AppConfig.getInstance().getUserId();
			// Joins shop id, user sequence and user id with the token, in the order the shop-side
			// scanner splits them back out after decryption.
			String qrData = "sampleshop01" + RPCDefine.TOKEN_STRING + seq + RPCDefine.TOKEN_STRING + id;
			String encoded = AES256Cipher.AES_Encode(qrData, AES256Cipher.AES_KEY);
			
	        // Encodes the encrypted text as a QR bitmap sized by CommonUtils.getSmallDimension;
	        // the same bitmap is used for both the small and the enlarged view.
	        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(encoded, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), CommonUtils.getSmallDimension(this));
	        Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
	        
	        mImgQRCode = (ImageView) findViewById(R.id.stamp_qrcode);
	        mImgQRCode.setImageBitmap(bitmap);
	        mImgQRCode.setOnClickListener(this);
	       
	        // qr expand
	        mQRExpandLayout = (FrameLayout) findViewById(R.id.qr_expand_layout);
	        mImgQRCodeEx = (ImageView) findViewById(R.id.stamp_qrcode_ex);
	        mImgQRCodeEx.setImageBitmap(bitmap);
	        mImgQRCodeEx.setOnClickListener(this);
	        
        } catch (Exception e) {
        	// Any failure while encrypting or encoding is only printed as a stack trace.
        	e.printStackTrace();
        }
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Tapping the small code shows the enlarged one, and tapping the enlarged code hides it
		// again.
		if (v.equals(mImgQRCode)) {
		
			mQRExpandLayout.setVisibility(View.VISIBLE);
			
		} else if (v.equals(mImgQRCodeEx)) {
			
			mQRExpandLayout.setVisibility(View.GONE);
		}
	}
	
	//-------------------------------------------------------------------------------------//
	// Request Generator
	//-------------------------------------------------------------------------------------//
	
	private void refreshStamp() {
		
		int i = 0;
		// each slot has its own empty-stamp drawable; the drawable ids are consecutive
		for (i = 0; i < 10; i++) {
			// Resets every slot to its empty picture first, so stamps left from an earlier, larger
			// count are cleared.
			mBtns[i].setImageDrawable(getResources().getDrawable(R.drawable.stamp_0 + i));
		}
		
		// Only the remainder after full sets of ten is drawn as stamps, and the full sets are
		// shown as a number: 23 stamps fills slots 0 to 2 and shows 2.
		int cnt = mStampCount % 10;
		for (i = 0; i < cnt; i++) {
			mBtns[i].setImageDrawable(getResources().getDrawable(R.drawable.stamp));
		}
		
		String str = getString(R.string.str_stamp_use_count) + (mStampCount / 10);
		mTxtUseCount.setText(str);
	}
	
	/**
	 * Queries the user stored in AppConfig with the fixed shop id, both at start and on each
	 * update broadcast.
	 */
	private void requestCount() {

		// request current stamp count
		RPC_checkStamp req = new RPC_checkStamp(this);
		AppConfig ac = AppConfig.getInstance();
		String webId = "sampleshop01";
		String userId = ac.getUserId();
		int seq = ac.getUserSeq();
		req.setData(webId, userId, seq);
		req.build();
		req.send();
	}
	
	//-------------------------------------------------------------------------------------//
	// RPCListener
	//-------------------------------------------------------------------------------------//

	@Override
	public void onResponse(int index, RPCParser parser) {
		
		// Only check responses that parse and report success change the count; anything else
		// leaves the current slots as they are.
		if (parser != null && parser.resCode == RPCDefine.RESCODE_SUCCESS) {
			
			if (parser.getFunction().equals(RPCDefine.FUNC_CHECKSTAMP)) {
				Res_checkStamp res = (Res_checkStamp) parser;
				if (res.parsing()) {
					if (res.result == RPCDefine.RPC_SUCCESS) {
						mStampCount = res.getStampCount();
						mHandler.sendEmptyMessage(HANDLE_REFRESH_STAMP);
					}
				}
			}	
		}
	}

	@Override
	public void onFailed(int index, int errCode, String msg) {
		// Failures are only logged; the slots keep showing the last count received.
		Logger.e(this, "Request Failed + " + index + "/" + errCode + "/" + msg);
	}
	
	
	//-------------------------------------------------------------------------------------//
	// Handler
	//-------------------------------------------------------------------------------------//
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == HANDLE_REFRESH_STAMP) {
				refreshStamp();
			}
			super.handleMessage(msg);
		}
	};

}
