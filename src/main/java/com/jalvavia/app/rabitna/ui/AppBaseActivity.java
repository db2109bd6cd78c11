/*
 * Base activity that shows a loading spinner on creation and runs startup. getApplicationKey()
 * sends a get-key request; ResponseGetKey stores the returned server settings in AppConfig and
 * reports to the ServerConnectListener. initParse() then saves the Parse installation and reports
 * to the ParseInitListener before stopping the spinner. On a get-key failure the listener is told,
 * and Parse is still initialised with the values AppConfig already held. openLoginActivity()
 * starts LoginActivity under RESULT_CODE_LOGIN.
 */
package com.jalvavia.app.rabitna.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;
import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.CommonUtils;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_getKey;
import com.jalvavia.app.rabitna.network.protocols.Res_getKey;

public class AppBaseActivity extends AnimationActivity{
	
	/**
	 * Request codes that tell startActivityForResult callers apart; only RESULT_CODE_LOGIN is used
	 * in this class.
	 */
	protected final int RESULT_CODE_LOGIN = 100;
	protected final int RESULT_QR_BAR_SCAN = 200;
	protected final int RESULT_FILECHOOSER = 300;
	protected final int RESULT_JSFILECHOOSER = 400;
	protected final int RESULT_CODE_SETTING = 500;
	private ProgressWheel mSpinner;
	
	/**
	 * Static reference, set in onCreate to the most recently created instance.
	 */
	public static Context context;
	
	private ParseInitListener mPIListener;
	/**
	 * getApplicationKey() replaces it, so a listener set here lasts only until that call.
	 */
	public void setParseInitListener(ParseInitListener l) {
		mPIListener = l;
	}
	
	private ServerConnectListener mSCListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		
		mSpinner = (ProgressWheel) findViewById(R.id.loading_progress);
		CommonUtils.setProgressWheel(this, mSpinner);
		
		// The spinner starts at creation and stays visible until stopSpinner() runs after the
		// Parse save finishes.
		mSpinner.spin();
		mSpinner.setVisibility(View.VISIBLE);
		
		context = this;
	}
	
	protected void stopSpinner() {
		mSpinner.setVisibility(View.GONE);
	}
	
	/**
	 * Both listeners must be stored before send(), because the response callbacks read them.
	 */
	protected void getApplicationKey(ParseInitListener l, ServerConnectListener scl) {
		mPIListener = l;
		mSCListener = scl;
		
		RPC_getKey getKey = new RPC_getKey(new ResponseGetKey());
		getKey.setAppId();
		getKey.build();
		getKey.send();
	}
	
	/**
	 * On the first run the installation gets default member fields. The first-run flag clears
	 * only after a successful save; the spinner stops and the listener is told either way.
	 */
	public void initParse(String appId, String clientId) {
      try {
	  	ParseInstallation pi = ParseInstallation.getCurrentInstallation();
	  	AppConfig config = AppConfig.getInstance();
	  	
	  	if(config.getIsAppFirstRun()) {
	  		pi.put("member_id", "");
	  		pi.put("member_level", 0);
	  		pi.put("webid", "demo1234");
	  	}
	  		
	  	pi.saveInBackground(new SaveCallback() {

				@Override
				public void done(ParseException e) {
					if (e == null) {
						Logger.i(this, "init Parse Done");
						
						AppConfig config = AppConfig.getInstance();
						config.setAppRan();
					
						if(mPIListener != null) {
							mPIListener.onParseInitComplete(true, RPCDefine.RESCODE_SUCCESS);
						}
						
						stopSpinner();
					} else {
						e.printStackTrace();
						
						if(mPIListener != null) {
							mPIListener.onParseInitComplete(false, e.getCode());
						}
						
						stopSpinner();
					}
				}
			});
  	
		} catch (Exception e){
			e.printStackTrace();
			
			// An exception while preparing the save is reported as -105; a failure of the save
			// itself is reported with its Parse error code.
			if(mPIListener != null) {
				Logger.e(this, "Parse error");
				mPIListener.onParseInitComplete(false, RPCDefine.RESCODE_ERR_DB);
			}
		}
	}

	public class ResponseGetKey implements RPCListener {

		@Override
		public void onResponse(int index, RPCParser parser) {
			
			if(parser != null && parser.getFunction().equals(RPCDefine.FUNC_GETKEY)) {
				Res_getKey res = (Res_getKey)parser;
				
				AppConfig ac = AppConfig.getInstance();
				
				// Cleared first, so a failed parse leaves the domain, application id and client
				// key null rather than stale; the other settings keep their earlier values.
				ac.setApplicationId(null);
				ac.setClientKey(null);
				ac.setDomain(null);
				
				if(res.parsing()) {
					ac.setDomain(res.domain);
					ac.setApplicationId(res.applicationId);
					ac.setClientKey(res.clientKey);
					ac.setAppSkin(res.appSkin);
					ac.setAppOpt(res.appOption);
					ac.setTel(res.tel);
					ac.setProductType(res.productType);
					ac.setMallType(res.mallType);
				}
				
				// Success is reported even when parsing() failed; initParse then receives the null
				// application id and client key.
				mSCListener.onServerConnectComplete(true, RPCDefine.RESCODE_SUCCESS);
				initParse(res.applicationId, res.clientKey);
			}
		}

		@Override
		public void onFailed(int index, int errCode, String msg) {
			if(mSCListener != null) {
				mSCListener.onServerConnectComplete(false, errCode);
				
				AppConfig ac = AppConfig.getInstance();
				// Falls back to the stored keys; with no server-connect listener set, neither the
				// report nor initParse happens.
				initParse(ac.getApplicationId(), ac.getClientKey());
			}
		}
	}
	
	public void openLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, RESULT_CODE_LOGIN);
	}

}
