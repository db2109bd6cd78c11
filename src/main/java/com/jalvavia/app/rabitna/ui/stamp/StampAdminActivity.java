/*
 * Shop-side screen that scans a customer's stamp QR code and changes that customer's stamp count
 * on the server. onCreate launches the scanner, and the scan result comes back through
 * onActivityResult. It is AES-decoded, split into shop id, user sequence and user id, and used to
 * request the current count. Button clicks build a pending adjustment shown next to the running
 * total, and Done sends it after a confirmation dialog. RPC responses and failures become handler
 * messages that refresh the total or show the result dialog.
 */
package com.jalvavia.app.rabitna.ui.stamp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvavia.app.rabitna.CommonUtils;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_adjustStamp;
import com.jalvavia.app.rabitna.network.protocols.RPC_checkStamp;
import com.jalvavia.app.rabitna.network.protocols.Res_adjustStamp;
import com.jalvavia.app.rabitna.network.protocols.Res_checkStamp;
import com.jalvavia.app.rabitna.ui.AppBaseActivity;
import com.jalvavia.app.rabitna.ui.TopBarView;

public class StampAdminActivity extends AppBaseActivity
					implements RPCListener, View.OnClickListener {

	private TopBarView mTopBar;
	private TextView mTxtTotal;
	private TextView mTxtAdjust;
	private Button mBtnUse;
	private Button mBtnSub;
	private Button mBtnAdd;
	private Button mBtnDone;
	
	private String mUserId;
	private int mUserSeq;
	/**
	 * Server-reported count for the scanned user; mAdjustCount is the pending change on top of it,
	 * and the total shown after each button press is their sum.
	 */
	private int mStampCount;	
	private int mAdjustCount;
	
	/**
	 * Message codes for mHandler; onFailed posts SEND_FAIL for any failed request, including the
	 * check request.
	 */
	private final int HANDLE_REFRESH_STAMP	= 100;
	private final int HANDLE_SEND_OK = 101;
	private final int HANDLE_SEND_FAIL = 102;
	//-------------------------------------------------------------------------------------//
	// Activity Lifecycle
	//-------------------------------------------------------------------------------------//
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stamp_admin_activity);
		
		// The scanner result arrives through onActivityResult only after onCreate returns, so init
		// has set up the views by the time decodeQrData runs.
		startZBar();
		init();
		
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
		
		mTxtTotal = (TextView) findViewById(R.id.stamp_total);
		mTxtAdjust = (TextView) findViewById(R.id.stamp_adjust);
		
		mBtnUse = (Button) findViewById(R.id.btn_use);
		mBtnUse.setOnClickListener(this);
		
		mBtnSub = (Button) findViewById(R.id.btn_sub);
		mBtnSub.setOnClickListener(this);
		
		mBtnAdd = (Button) findViewById(R.id.btn_add);
		mBtnAdd.setOnClickListener(this);
		
		mBtnDone = (Button) findViewById(R.id.btn_done);
		mBtnDone.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Done does nothing while there is no pending change, so a zero adjustment is never sent.
		if (v.equals(mBtnDone)) {
			
			if (mAdjustCount != 0) {
				showSendDialog();
			}
			
		} else {
			
			if (v.equals(mBtnUse)) {
				// one ticket uses 10 stamps
				if (mStampCount + mAdjustCount - 10 >= 0) {
					// The ten stamps are only taken while the total stays at zero or above: with
					// 23 stamps the first press leaves 13, the second leaves 3, and a third press
					// changes nothing.
					mAdjustCount = mAdjustCount - 10;
				}
				
				// After a ticket use, single-stamp add and subtract are disabled, and each of
				// those disables Use in turn, so one session holds either ticket uses or
				// single-stamp changes, not both.
				mBtnAdd.setEnabled(false);
				mBtnSub.setEnabled(false);
				
				mTxtAdjust.setText("" + mAdjustCount);
				
			} else if (v.equals(mBtnSub)) {
				mAdjustCount--;
				mBtnUse.setEnabled(false);
				mTxtAdjust.setText("" + mAdjustCount);
				
			} else if (v.equals(mBtnAdd)) {
				mAdjustCount++;
				mBtnUse.setEnabled(false);
				mTxtAdjust.setText("" + mAdjustCount);
			}
			
			// Shows server count plus pending change after whichever of the three buttons was
			// pressed.
			mTxtTotal.setText("" + (mStampCount + mAdjustCount));
		}
	}
	
	private void showSendDialog() {

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		String msg = getString(R.string.str_stamp_send);
		// A positive change is labelled as earned and a negative one as deducted, shown as its
		// absolute value; Done only opens this dialog for a nonzero change.
		if (mAdjustCount > 0) {
			msg += "\n적립 : " + mAdjustCount;
		} else {
			msg += "\n차감 : " + Math.abs(mAdjustCount);
		}
		
		alertBuilder.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				// The request goes out before the buttons are disabled; its outcome arrives later
				// through onResponse or onFailed.
				sendData();

				mBtnDone.setEnabled(false);
				mBtnAdd.setEnabled(false);
				mBtnSub.setEnabled(false);
				
				dialog.dismiss();
			}
		})
		.setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				dialog.dismiss();
			}
		});
		
		AlertDialog alert = alertBuilder.create();
		alert.show();
	}
	
	private void sendData() {
		
		RPC_adjustStamp req = new RPC_adjustStamp(this);
		// Sends the fixed shop id, the scanned user's id and sequence, and the signed adjustment.
		req.setData("sampleshop01", mUserId, mUserSeq, mAdjustCount);
		req.build();
		req.send();
	}
	
	//-------------------------------------------------------------------------------------//
	// SCAN Activity
	//-------------------------------------------------------------------------------------//
	
	private void startZBar() {
		
		if (CommonUtils.isCameraAvailable(this)) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			startActivityForResult(intent, RESULT_QR_BAR_SCAN);

		} else {
			Toast.makeText(this, "Rear Facing Camera Unavailable", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled scan closes the screen, since every later step needs a scanned user.
		if (requestCode == RESULT_QR_BAR_SCAN) {
			
			if (resultCode == RESULT_OK) {
				String rawData = data.getStringExtra("SCAN_RESULT");
				decodeQrData(rawData);
				
			} else {
				// RESULT_CANCELED
				finish();
			}
		}
	}
	
	private void decodeQrData(String rawData) {
		
		if (rawData == null) {
			Logger.e(this, "Scan data is null");
		}
		
		Logger.e(this, "Scan Raw data : " + rawData);
		try {
			String decodedData = AES256Cipher.AES_Decode(rawData, AES256Cipher.AES_KEY);
			// String.split takes a regular expression, so the token is escaped with a backslash to
			// be matched literally.
			String[] data = decodedData.split("\\" + RPCDefine.TOKEN_STRING);
			Logger.d(this, "Decoded : " + decodedData + ", " + data.length);
			
			for (String temp : data) {
				Logger.d(this, temp);
			}

			// webId|userSeq|userId
			if (!data[0].equals("sampleshop01")) {
				// invalid qr
				Toast.makeText(this, getString(R.string.str_stamp_err_1), Toast.LENGTH_LONG).show();
				
			} else {
				
				if (data[2] == null || data[2].length() == 0) {
					// failed to get userid
					Toast.makeText(this, getString(R.string.str_stamp_err_2), Toast.LENGTH_LONG).show();
					
				} else { 
					// success - request the user's stamp count
					mUserId = data[2];
					// A payload with fewer than three fields, or a non-numeric sequence, throws
					// here or at the index access above and lands in the catch below, which shows
					// the same error as a missing user id.
					mUserSeq = Integer.parseInt(data[1]);
					
					// The response to this check sets the stored count and clears any pending
					// adjustment.
					RPC_checkStamp req = new RPC_checkStamp(this);
					req.setData("sampleshop01", mUserId, mUserSeq);
					req.build();
					req.send();
				}
			}
			
			
        } catch(Exception e) {
        	e.printStackTrace();
        	Toast.makeText(this, getString(R.string.str_stamp_err_2), Toast.LENGTH_LONG).show();
        }
	}
	
	//-------------------------------------------------------------------------------------//
	// RPCListener
	//-------------------------------------------------------------------------------------//

	@Override
	public void onResponse(int index, RPCParser parser) {
		
		if (parser != null) {
			
			if (parser.resCode == RPCDefine.RESCODE_SUCCESS) {
				// Responses are told apart by function name, because this screen sends both check
				// and adjust requests through the same listener.
				if (parser.getFunction().equals(RPCDefine.FUNC_CHECKSTAMP)) {
					Res_checkStamp res = (Res_checkStamp) parser;
					if (res.parsing()) {
						if (res.result == RPCDefine.RPC_SUCCESS) {
							mStampCount = res.getStampCount();
							mAdjustCount = 0;
							// The redraw is posted to mHandler, so the total is updated in
							// handleMessage rather than inside this callback.
							mHandler.sendEmptyMessage(HANDLE_REFRESH_STAMP);
						}
					}
					
				} else if (parser.getFunction().equals(RPCDefine.FUNC_ADJUSTSTAMP)) {
					Res_adjustStamp res = (Res_adjustStamp) parser;
					if (res.parsing()) {
						// A parsed adjust response reporting anything other than success is shown
						// as a failure; a response that fails to parse shows no dialog.
						if (res.result == RPCDefine.RPC_SUCCESS)
							mHandler.sendEmptyMessage(HANDLE_SEND_OK);
						else 
							mHandler.sendEmptyMessage(HANDLE_SEND_FAIL);
					}
				}
			}
		}
	}
	
	@Override
	public void onFailed(int index, int errCode, String msg) {
		mHandler.sendEmptyMessage(HANDLE_SEND_FAIL);
	}	
	
	//-------------------------------------------------------------------------------------//
	// Handler
	//-------------------------------------------------------------------------------------//
	
	private Handler mHandler = new Handler() {
		// Created with the activity, so this handler runs on the activity's thread and RPC results
		// reach the views and dialogs through here.
		public void handleMessage(Message msg) {
			
			if (msg.what == HANDLE_REFRESH_STAMP) {
				mTxtTotal.setText("" + mStampCount);
				
			} else if (msg.what == HANDLE_SEND_OK){
				showResultDialog(true);
			
			} else if (msg.what == HANDLE_SEND_FAIL) {
				showResultDialog(false);
			}
			super.handleMessage(msg);
		}
	};
	
	private void showResultDialog(boolean result) {
		
		// Copied into a final local so the anonymous click listener below can read it.
		final boolean isSuccess = result;
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);


		String msg = null;
		if (isSuccess == true)
			msg = getString(R.string.str_stamp_send_ok);
		else 
			msg = getString(R.string.str_stamp_send_fail);
			
		alertBuilder.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Success closes the screen; failure only closes the dialog and leaves
							// the activity open.
							if (isSuccess == true)
								finish();
							else
								dialog.dismiss();
						}
					});			
		
		AlertDialog alert = alertBuilder.create();
		alert.show();
	}
}
