/*
 * Shows one of two server pages in a WebView, chosen by the int extra SWVIEW_EXTRA_TYPE that
 * SettingActivity sends. The same type sets the top bar title and the path added to AppConfig's
 * domain URL.
 */
package com.jalvavia.app.rabitna.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;

public class SimpleWebView extends AnimationActivity {
	public static final String SWVIEW_EXTRA_TYPE = "swview_type";

	public static final int SWVIEW_PROVISION = 0;
	public static final int SWVIEW_POLICY = 1;
	
	private TopBarView mTopBar;
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.simple_webview_activity);
		init();
	}
	
	private void init() {
		mTopBar = (TopBarView) findViewById(R.id.topbar);
		
		mTopBar.setBackButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// type 
		mType = getIntent().getIntExtra(SWVIEW_EXTRA_TYPE, SWVIEW_PROVISION);
		if(mType == SWVIEW_PROVISION) {
			mTopBar.setTitleText(getString(R.string.str_provision));
		} else {
			mTopBar.setTitleText(getString(R.string.str_policy));
		}
		
		WebView webView = (WebView) findViewById(R.id.webview);

		// url
		String url = AppConfig.getInstance().getDomainUrl();
		// For SWVIEW_POLICY the URL becomes the domain followed by "/member.php?doc=policy".
		if(mType == SWVIEW_PROVISION) {
			url += "/member.php?doc=provision";
		} else if(mType == SWVIEW_POLICY) {
			url += "/member.php?doc=policy";
		}
		
		Logger.d(this, "url : " + url);
		
		// The page is loaded once, when the activity is created.
		webView.loadUrl(url);
	}
}
