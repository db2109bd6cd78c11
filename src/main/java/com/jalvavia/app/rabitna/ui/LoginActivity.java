/*
 * Login screen that sends the typed id and password, together with the Parse installation's object
 * id, in a user-check request and listens for its reply. A parsed success stores the user in
 * AppConfig and returns a result intent of type login carrying id, level, name and seq. The join
 * and find buttons return only their type. Network callbacks reach the UI through mHandler, which
 * shows a toast on a login error or finishes the activity.
 */
package com.jalvavia.app.rabitna.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseInstallation;
import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_userCheck;
import com.jalvavia.app.rabitna.network.protocols.Res_userCheck;

public class LoginActivity extends AnimationActivity implements View.OnClickListener, RPCListener {

	private EditText mEditId = null;
	private EditText mEditPass = null;
	private Button mBtnDone = null;
	private Button mBtnJoin = null;
	/**
	 * Object id of the current Parse installation, read again on every login attempt.
	 */
	private String mObjectId = null;
	private TopBarView mTopBar = null;
	private Button mBtnFind = null;
	
	/**
	 * Extra keys and type values of the result intent handed back to the caller.
	 */
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_USERID = "userid";
	public static final String EXTRA_LEVEL = "level";
	public static final String EXTRA_USERNAME = "userName";
	public static final String EXTRA_USERSEQ = "seq";
	
	public static final String RESULT_TYPE_JOIN = "join";
	public static final String RESULT_TYPE_LOGIN = "login";
	public static final String RESULT_TYPE_FIND = "find";
	
	/**
	 * Message codes that mHandler dispatches on.
	 */
	private final int HANDLE_LOGIN_FAILED = 0;
	private final int HANDLE_FINISH = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		
		init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void init() {
		mEditId = (EditText)findViewById(R.id.login_edit_id);
		mEditPass = (EditText)findViewById(R.id.login_edit_passwd);
		mBtnDone = (Button)findViewById(R.id.login_btn_done);
		mBtnJoin = (Button)findViewById(R.id.login_btn_join);
		mBtnFind = (Button)findViewById(R.id.login_btn_find_idpw);
		mBtnDone.setOnClickListener(this);
		mBtnJoin.setOnClickListener(this);
		mBtnFind.setOnClickListener(this);
		
		mTopBar = (TopBarView)findViewById(R.id.topbar);
		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_login));
	}

	@Override
	public void onClick(View v) {
		if(v.equals(mBtnDone)) {
			String id = mEditId.getText().toString();
			String passwd = mEditPass.getText().toString();
			// Both fields must be non-empty; otherwise the tap does nothing and shows no message.
			if(id != null && id.length() > 0 && passwd != null && passwd.length() > 0) {
				loginProcess(id, passwd);
			}
		} else if(v.equals(mBtnJoin)) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_TYPE, RESULT_TYPE_JOIN);
			setResult(RESULT_OK, intent);
			finish();
			// Called after finish() so the exit uses the slide animations.
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			
		} else if(v.equals(mBtnFind)){
			Intent intent = new Intent();
			intent.putExtra(EXTRA_TYPE, RESULT_TYPE_FIND);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
	
	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper;
	 * network callbacks post here before touching the UI.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == HANDLE_LOGIN_FAILED) {
				showFailedDialog();
			} else if(msg.what == HANDLE_FINISH) {
				closeActivity();
			}
		}
	};
	
	private void loginProcess(String id, String passwd) {
		RPC_userCheck uc = new RPC_userCheck(this);
		
		ParseInstallation pi = ParseInstallation.getCurrentInstallation();
		mObjectId = pi.getObjectId();
		
		// Without an installation object id no request is sent, and the user gets no feedback
		// beyond a log entry.
		if(mObjectId != null) {
			uc.setUserData(id, passwd, mObjectId);
			uc.build();
			uc.send();
		} else {
			Logger.e(this, "Object id is null");
		}
	}

	@Override
	public void onResponse(int index, RPCParser parser) {
		Logger.e(this, "onResponse usercheck");
		
		if(parser != null && parser.getFunction().equals(RPCDefine.FUNC_USERCHECK)) {
			Res_userCheck res = (Res_userCheck)parser;
			
			// Parsing happens here on demand; a failed parse only logs and leaves the screen open.
			if(res.parsing()) {
				loginSuccess(res);
			} else {
				Logger.e(this, "Parse Error");
			}
		}
	}

	@Override
	public void onFailed(int index, int errCode, String msg) {
		// Only the login error code shows a toast; every other failure code is ignored.
		if(errCode == RPCDefine.RESCODE_ERR_LOGIN) {
			mHandler.sendEmptyMessage(HANDLE_LOGIN_FAILED);
		}
	}
	
	private void loginSuccess(Res_userCheck response) {
		String id = response.userId;
		AppConfig ac = AppConfig.getInstance();
		ac.setUserId(response.userId);
		// Clears the stored last page on each successful login.
		ac.setLastPage(null);
		ac.setUserName(response.userName);
		ac.setUserSeq(response.seq);
		ac.setUserLevel(response.permission);
		
		Intent intent = new Intent();
		intent.putExtra(EXTRA_TYPE, RESULT_TYPE_LOGIN);
		intent.putExtra(EXTRA_USERID, id);
		intent.putExtra(EXTRA_LEVEL, response.permission);
		intent.putExtra(EXTRA_USERNAME, response.userName);
		intent.putExtra(EXTRA_USERSEQ, response.seq);
		// The result is set before the finish message is posted, so the caller receives it when
		// the activity closes.
		setResult(RESULT_OK, intent);
		
		mHandler.sendEmptyMessage(HANDLE_FINISH);
	}
	
	private void closeActivity() {
		finish();
	}
	
	private void showFailedDialog() {
		Toast.makeText(LoginActivity.this, getResources().getString(R.string.str_err_login), Toast.LENGTH_SHORT).show();
	}
}
