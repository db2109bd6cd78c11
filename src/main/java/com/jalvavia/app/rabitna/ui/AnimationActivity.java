package com.jalvavia.app.rabitna.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalvavia.app.rabitna.R;

/**
 * Base screen that slides a new screen in from the right and slides back out when it finishes.
 * mFinishHandler closes the screen when it gets -99.
 */
public class AnimationActivity extends Activity
{
	protected Handler mFinishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == -99) {
				finish();
			}
		}
	};

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.from_right, R.anim.to_left);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.from_right, R.anim.to_left);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.from_left, R.anim.to_right);
	}
}
