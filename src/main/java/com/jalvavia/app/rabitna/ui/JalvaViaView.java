/*
 * A WebView that adds a "client: android" HTTP header to pages requested through the one-argument
 * loadUrl.
 */
package com.jalvavia.app.rabitna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

public class JalvaViaView extends WebView {
	private HashMap<String, String> mHttpHeader = new HashMap<String, String>();

	public JalvaViaView(Context context) {
		super(context);
		init(context);
	}

	public JalvaViaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHttpHeader.put("client", "android");
	}

	@Override
	public void loadUrl(String url) {
		// The header map is filled once in init, so each call sends the same single header.
		super.loadUrl(url, mHttpHeader);
	}
}
