/*
 * Shows an incoming push notification as a non-cancelable alert over an otherwise bare activity.
 * The title text comes from the push type, or from the push_title extra when the type is not
 * recognised, and is joined with the message. One button reopens SlidingMenuActivity with the push
 * URL; the other only closes, and both finish this activity. When the screen is off, window flags
 * wake it and show the dialog over the lock screen.
 */
package com.jalvavia.app.rabitna.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;

public class PushDialogActivity extends Activity {

	private Intent intent;
	private PowerManager pm;
	private AlertDialog.Builder builder;
	private AlertDialog mDialog;
	public static final String PUSH_KEY_URL = "url";
	
	/**
	 * Values of the push_type extra; a missing extra counts as PUSH_TYPE_USER.
	 */
	private final int PUSH_TYPE_USER = 0;
	private final int PUSH_TYPE_ADMIN = 1;
	private final int PUSH_TYPE_REPLY = 2;
	private final int PUSH_TYPE_UPDATE_STAMP = 100;
	
	private String mOpenUrl;
	private String mMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
    	
        // setTheme takes effect only before setContentView, so this branch has to run first.
        if (!pm.isScreenOn()) {
            Logger.e("PushDialogActivity", "isScreenOff");
            System.out.println("PushDialogActivityisScreenOff");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD 
            		| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED 
            		| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            
    		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
    		
		} else {
			Logger.e("PushDialogActivity", "isScreenOn");
		}
		
		setContentView(R.layout.activity_push_dialog);

		intent = getIntent();
		
		String title = intent.getStringExtra("push_title");		
		mOpenUrl = intent.getStringExtra(PUSH_KEY_URL);
		mMessage = intent.getStringExtra("push_msg");
		
		// Only the four known types replace the title; any other value keeps the push_title extra,
		// which may be null.
		int type = intent.getIntExtra("push_type", PUSH_TYPE_USER);
		if(type == PUSH_TYPE_ADMIN) {
			title = getResources().getString(R.string.str_push_admin);
		} else if(type == PUSH_TYPE_REPLY) {
			title = getResources().getString(R.string.str_push_reply);
		} else if(type == PUSH_TYPE_USER) {
			title = getResources().getString(R.string.str_push_write);
		} else if(type == PUSH_TYPE_UPDATE_STAMP) {
			title = getResources().getString(R.string.str_push_stamp);
		}
		
		// The Holo light dialog theme exists only from Honeycomb on, so older devices get the
		// default builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Logger.e(this, "honeycomb");
	          builder = new AlertDialog.Builder(PushDialogActivity.this, AlertDialog.THEME_HOLO_LIGHT ); // Holo Light Dialog
	    } else {
	          builder = new AlertDialog.Builder(PushDialogActivity.this);
	    }
		
		
		builder.setTitle(getString(R.string.app_name));
		// Concatenation turns a null title or message into "null" instead of throwing.
		builder.setMessage(title + "\n" + mMessage);
		builder.setIcon(R.drawable.ic_launcher);
		// Back cannot dismiss the dialog, so it closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("보기",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			int which) {
				Intent intent = new Intent(PushDialogActivity.this, SlidingMenuActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running SlidingMenuActivity, clears the
                // activities above it and delivers this intent, with its url extra, to that
                // instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(PUSH_KEY_URL, mOpenUrl);
                PushDialogActivity.this.startActivity(intent);
                dialog.dismiss();
                finish();
                
			}
		});
		
		builder.setNegativeButton("닫기",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			int which) {
				ActivityManager am = (ActivityManager) 
						getSystemService(Context.ACTIVITY_SERVICE);

				dialog.dismiss();
				finish();
				
				// Removes the wake and lock-screen flags that onCreate added when the screen was
				// off.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD 
	            		| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED 
	            		| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			}
		});
		
		mDialog = builder.create();
		mDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog window from outliving the activity.
		mDialog.dismiss();
		super.onDestroy();
	}
}
