/*
 * A settings screen that stores the push on/off flag in AppConfig, opens the provision or policy
 * page in SimpleWebView, and shows the app version in a dialog. init looks up each control, routes
 * its clicks to onClick and sets the starting state from AppConfig. The mypage button does not
 * open a page. It finishes the activity with a result that tells the caller which page to show.
 * mDialog holds at most one version dialog, and showVersionDialog, the dialog's OK button and
 * onDestroy all share it.
 */
package com.jalvavia.app.rabitna.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;

public class SettingActivity extends AnimationActivity implements View.OnClickListener {
	/**
	 * Key of the extra in the result Intent that onClick sets when the mypage button is pressed.
	 */
	public static final String EXTRA_TYPE = "setting";

	public static final String RESULT_TYPE_MYPAGE = "mypage";
	public static final String RESULT_TYPE_MODIFY = "modify";
	public static final String RESULT_TYPE_JOIN = "join";
	public static final String RESULT_TYPE_LOGIN = "login";

	private TopBarView mTopBar;
	private ImageButton mBtnPush;
	private LinearLayout mPushLayout;
	private Button mBtnHelp;
	private Button mBtnProvision;
	private Button mBtnPolicy;
	private Button mBtnVersion;
	private Button mBtnMypage;

	/**
	 * The version dialog on screen, or null when none is shown.
	 */
	private Dialog mDialog;
	
	/**
	 * Mall type codes compared with AppConfig.getMallType(). Any other value gives the modify
	 * label and the modify result.
	 */
	private String MALL_TYPE_PAY = "1";
	private String MALL_TYPE_TKD = "3";
	private String MALL_TYPE_COMMERCE = "5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_activity);

		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Dismissing here keeps the dialog window from outliving the destroyed activity.
		if(mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	private void init() {
		// topbar
		mTopBar = (TopBarView) findViewById(R.id.topbar);
		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTopBar.setTitleText(getString(R.string.str_setting));

		// push box
		mBtnPush = (ImageButton) findViewById(R.id.btn_push_box);
		// Both the icon and its surrounding row toggle push, so the row is a larger tap target.
		mBtnPush.setOnClickListener(this);
		mPushLayout = (LinearLayout) findViewById(R.id.btn_push);
		mPushLayout.setOnClickListener(this);
		
		mBtnHelp = (Button) findViewById(R.id.btn_help);
		mBtnHelp.setOnClickListener(this);
		
		mBtnProvision = (Button) findViewById(R.id.btn_provision);
		mBtnProvision.setOnClickListener(this);
		
		mBtnPolicy = (Button) findViewById(R.id.btn_policy);
		mBtnPolicy.setOnClickListener(this);
		
		mBtnVersion = (Button) findViewById(R.id.btn_version);
		mBtnVersion.setOnClickListener(this);
		
		mBtnMypage = (Button) findViewById(R.id.btn_mypage);
		mBtnMypage.setOnClickListener(this);

		// 설정값 초기화
		AppConfig ac = AppConfig.getInstance();
		boolean isPushOn = ac.getPushOnOff();
		// check_b marks push on and check_a marks it off. onClick uses the same mapping.
		mBtnPush.setImageResource(isPushOn ? R.drawable.check_b : R.drawable.check_a);
		
		Logger.e(SettingActivity.this, "ac.getMallType : " + ac.getMallType());
		
		// getMallType() must not be null here, since equals is called on it. For example, "2"
		// gives the modify label, while "1", "3" or "5" give mypage.
		if(!ac.getMallType().equals(MALL_TYPE_PAY) && !ac.getMallType().equals(MALL_TYPE_TKD) && !ac.getMallType().equals(MALL_TYPE_COMMERCE)) {
			mBtnMypage.setText(R.string.str_modify);
		} else {
			mBtnMypage.setText(R.string.str_mypage);
		}

		// Without a stored user id the mypage button is disabled, so onClick cannot send a result.
		if(ac.getUserId() != null) {
			mBtnMypage.setEnabled(true);
		} else {
			mBtnMypage.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		AppConfig ac = AppConfig.getInstance();
		// Each branch compares against the stored view fields to find which control was tapped.
		if(v.equals(mBtnPush) || v.equals(mPushLayout)) {
			boolean isPushOn = ac.getPushOnOff();
			ac.setPushOnOff(isPushOn ? false : true);
			// isPushOn still holds the old value. If push was on (true), it is now off and the
			// icon becomes check_a.
			mBtnPush.setImageResource(isPushOn ? R.drawable.check_a : R.drawable.check_b);
		} else if(v.equals(mBtnHelp)) {
			Toast.makeText(SettingActivity.this, getString(R.string.str_under_consruction), Toast.LENGTH_LONG).show();
		} else if(v.equals(mBtnVersion)) {
			showVersionDialog();
		} else if(v.equals(mBtnProvision)) {
			// /member.php?doc=provision
			Intent intent = new Intent(this, SimpleWebView.class);
			intent.putExtra(SimpleWebView.SWVIEW_EXTRA_TYPE, SimpleWebView.SWVIEW_PROVISION);
			startActivity(intent);
		} else if(v.equals(mBtnPolicy)) {
			Intent intent = new Intent(this, SimpleWebView.class);
			intent.putExtra(SimpleWebView.SWVIEW_EXTRA_TYPE, SimpleWebView.SWVIEW_POLICY);
			startActivity(intent);
		} else if(v.equals(mBtnMypage)) {
			Intent intent = new Intent();
			// This is the same test as in init, so the result matches the label the user saw.
			if(!ac.getMallType().equals(MALL_TYPE_PAY) && !ac.getMallType().equals(MALL_TYPE_TKD) && !ac.getMallType().equals(MALL_TYPE_COMMERCE)) {
				intent.putExtra(EXTRA_TYPE, RESULT_TYPE_MODIFY);
			} else {
				intent.putExtra(EXTRA_TYPE, RESULT_TYPE_MYPAGE);
			}
			
			// The caller gets RESULT_OK with the EXTRA_TYPE extra. overridePendingTransition comes
			// after finish so the slide-out animation applies to this exit.
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
	
	private void showVersionDialog() {
		// An earlier dialog is dismissed and dropped, so only one is ever shown.
		if(mDialog != null) {
			if(mDialog.isShowing()) mDialog.dismiss(); 
			mDialog = null;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.str_version);
		builder.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed through the field, which is cleared so onDestroy finds
				// nothing left to close.
				mDialog.dismiss();
				mDialog = null;
			}
		});
		
		String version = "v ";
		
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version += info.versionName;
		} catch(Exception e) {
			
		} finally {
			// Running in finally means a message is always set. With versionName "1.2" it reads "v
			// 1.2", and if the lookup throws it stays "v ".
			builder.setMessage(version);
		}
		
		mDialog = builder.create();
		mDialog.show();
	}
}
