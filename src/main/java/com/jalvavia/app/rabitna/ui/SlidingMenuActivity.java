/*
 * Hosts the app's main WebView inside a drawer menu screen whose layout comes from a configured
 * theme number, and sends each page navigation either to the WebView or to an outside app. Startup
 * is split in two: onCreate only records the URL to open and asks for the application key, and the
 * layout, menu and WebView are built in init() when onParseInitComplete reports back. Menu taps
 * never act at once; they store a SLIDE_CLOSE_ACTION_* code in mClosedAction and close the drawer,
 * and onDrawerClosed then runs and resets that code. Results from login, settings, the QR scanner
 * and both image pickers return through onActivityResult, while network and scan outcomes are
 * posted to mHandler so their dialogs appear on the main thread. The AppConfig singleton holds the
 * shared user id, level, last page and domain that most methods read and write.
 */
package com.jalvavia.app.rabitna.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;
import com.jalvavia.app.rabitna.AppConfig;
import com.jalvavia.app.rabitna.CommonUtils;
import com.jalvavia.app.rabitna.Logger;
import com.jalvavia.app.rabitna.R;
import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_redeemCoupon;
import com.jalvavia.app.rabitna.network.protocols.Res_redeemCoupon;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceCheckActivity;
import com.jalvavia.app.rabitna.ui.attendancecheck.AttendanceParentActivity;
import com.jalvavia.app.rabitna.ui.coupon.CouponListActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampAdminActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampClientActivity;
import com.jalvavia.app.rabitna.ui.themeA.ListViewExAdapter;
import com.jalvavia.app.rabitna.ui.themeB.ListViewAdapterB;
import com.jalvavia.app.rabitna.ui.themeC.ListViewAdapterC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;

public class SlidingMenuActivity extends AppBaseActivity
		implements ParseInitListener, ServerConnectListener, View.OnClickListener,
		AdapterView.OnItemClickListener, DrawerLayout.DrawerListener, ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {

	/**
	 * Decides, for each link the page follows, whether the WebView loads it or an outside activity
	 * handles it; it also records the current page host and hides the loading wheel when a page
	 * finishes. It reads and writes the enclosing activity's fields, so it only works as an inner
	 * class of a created SlidingMenuActivity.
	 */
	public class WebViewClientClass extends WebViewClient {
		AppConfig ac = AppConfig.getInstance();
		String userId = ac.getUserId();

		/**
		 * Maps D-pad left and right to history back and forward; it returns true only when a move
		 * happened, so other keys, and moves at either end of history, fall through to the
		 * WebView.
		 */
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			int keyCode = event.getKeyCode();
			boolean done = false;

			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mWebView.canGoBack()) {
				mWebView.goBack();
				done = true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					&& mWebView.canGoForward()) {
				mWebView.goForward();
				done = true;
			}

			return done;
		}

		/**
		 * Tests the URL against an ordered chain of prefix and substring checks and stops at the
		 * first match, so order matters: each startsWith branch for a scheme comes before its
		 * contains branch, and 'qrcode' is tested before the http branch. True means the
		 * navigation is cancelled because this method handled it or loaded it itself; false lets
		 * the WebView load the URL.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView targetView, String url) {
			boolean retVal = false;
			// A null URL is left to the WebView.
			if (url == null) {
				return retVal;
			}
			Logger.i(this, "Loaded URL : " + url);

			// Every followed URL, whatever its scheme, becomes the last page that onResume may
			// reload after a long pause; the final else branch may overwrite it.
			AppConfig.getInstance().setLastPage(url);

			// The cast assumes this client is only attached to the JalvaViaView set up in
			// initWebView.
			JalvaViaView view = (JalvaViaView) targetView;
			// The page is reset to the site home before the native login screen opens, so backing
			// out of login without a result leaves the home page on screen.
			if (url.startsWith(RPCDefine.SVRCMD_LOGIN)) { // LOGIN 시작
				view.loadUrl(AppConfig.getInstance().getDomainUrl());
				SlidingMenuActivity.this.openLoginActivity();
				retVal = true;
			} else if (url.startsWith(RPCDefine.SVRCMD_LOGOUT)) {
				// logoutProcess loads the logout page now; the history clear is posted 200 ms
				// later through mHandler as HANDLE_CLEAR_HISTORY.
				logoutProcess();
				mHandler.sendEmptyMessageDelayed(HANDLE_CLEAR_HISTORY, 200);
				retVal = true;
			} else if (url.startsWith("checkattendance://")) {
				SlidingMenuActivity.this.checkAttendance();
				retVal = true;
			} else if (url.startsWith("tel:")) {
				// Copied into a final local so the dialog listener can read it; the call only
				// starts after the user confirms.
				final String strTel = url;
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(
						SlidingMenuActivity.this);
				alert_confirm
						.setMessage(getString(R.string.str_question_call))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.str_ok),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// 'YES'
										Intent i = new Intent(
												Intent.ACTION_CALL, Uri
														.parse(strTel));
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);
									}
								})
						.setNegativeButton(getString(R.string.str_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// 'No'
										return;
									}
								});
				AlertDialog alert = alert_confirm.create();
				alert.show();

				retVal = true;
			} else if (url.startsWith("kakaolink:")) {
				// Direct scheme links open the messenger only when its launch intent resolves;
				// otherwise an error alert is shown and the link is still consumed.
				Intent kakao = getPackageManager()
						.getLaunchIntentForPackage("com.kakao.talk");
				if (kakao == null) {
					showAlertMessage("카카오톡이 설치되지 않았습니다.");
					retVal = true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					retVal = true;
				}
			} else if (url.contains("kakaolink:")) {
				if (getPackageManager().getLaunchIntentForPackage(
						"com.kakao.talk") == null) {
					showAlertMessage("카카오톡이 설치되지 않았습니다.");
					retVal = true;
				} else {
					String subString = url.replaceFirst("intent:", "");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(subString));
					startActivity(intent);
					retVal = true;
				}
			} else if (url.contains("goto.kakao.com/go/v/@")) {
				// Set before leaving the app so the next onResume skips its last-page reload once.
				mIsResumeFromActivity = true;
				if (getPackageManager().getLaunchIntentForPackage(
						"com.kakao.talk") == null) {
					showAlertMessage("카카오톡이 설치되지 않았습니다.");
					retVal = true;
				} else {
					// Everything from the first '@' is kept: a link ending in '/v/@shop' yields
					// '@shop', which is appended to the fixed friend-page scheme prefix below.
					int index = url.indexOf("@");
					String intentUrl = url.substring(index);

					view.loadUrl(AppConfig.getInstance().getDomainUrl());

					String subString = "kakaoplus://plusfriend/friend/"
							+ intentUrl;

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(subString));

					Logger.e(this, "intent : " + intent);

					startActivity(intent);

					retVal = true;
				}
			} else if (url.contains("qrcode")) {
				// Any URL containing 'qrcode', an ordinary web address included, opens the scanner
				// instead of loading; the scan comes back through onActivityResult under
				// RESULT_QR_BAR_SCAN.
				startZBar();
				retVal = true;
			} else if (url.startsWith("sms:")) {
				// If no messaging app accepts ACTION_SENDTO, startActivity throws and a short
				// toast is shown instead; the link is consumed either way.
				Intent i = new Intent(
						android.content.Intent.ACTION_SENDTO, Uri.parse(url));
				if (i != null)
					try {
						startActivity(i);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"문자를 보낼 수 없습니다.", Toast.LENGTH_SHORT).show();
					}
				retVal = true;
			} else if (url.startsWith("mailto:")) {
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				startActivity(i);
				retVal = true;
			} else if (url.startsWith("market:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				retVal = true;
			} else if (url.startsWith("storylink:")) {
				if (getPackageManager().getLaunchIntentForPackage(
						"com.kakao.story") == null) {
					showAlertMessage("카카오스토리가 설치되지 않았습니다.");
					retVal = true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					retVal = true;
				}
			} else if (url.contains("storylink:")) {

				if (getPackageManager().getLaunchIntentForPackage(
						"com.kakao.story") == null) {
					showAlertMessage("카카오스토리가 설치되지 않았습니다.");
					retVal = true;
				} else {
					// Same unwrapping as the messenger branch: the first 'intent:' is removed
					// before the URL is handed to the story app.
					String subString = url.replaceFirst("intent:", "");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(subString));
					startActivity(intent);
					retVal = true;
				}
			} else if (url.startsWith("popup://")) {
				String LinkUrl = url.replace("popup://", "http://");
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(LinkUrl));
				startActivity(intent);
				retVal = true;
			} else if (url.startsWith("kimgisa://addPOI")) {
				// The navigation app is called by explicit component with the URL as data when the
				// package is installed; otherwise its store page opens, and the web store page is
				// the fallback when nothing handles market: URIs.
				String pkg = "com.locnall.KimGiSa";
				if (CommonUtils.isInstalledApplication(
						SlidingMenuActivity.this, pkg) == true) {
					// 설치가 되어있다면 전송하기
					Intent intent = new Intent();
					intent.setClassName("com.locnall.KimGiSa",
							"com.locnall.KimGiSa.Engine.SMS.CremoteActivity");
					Logger.i(this, "Call Kimkisa : " + url);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					view.loadUrl(AppConfig.getInstance().getLastPage());
				} else {
					// 설치가 되어있지 않다면 해당 스토어로 이동
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + pkg)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ pkg)));
					}
				}
				retVal = true;
			} else if (Uri.parse(url).getScheme().equals("intent")) {
				// 인텐트 URL 분석해서 value값을 추출하여 실행하기
				if (url.contains("scheme=kimgisa")) {
					// The part after '#Intent;' is split at ';' and each item at '='. For
					// '...#Intent;scheme=kimgisa;package=a.b;end' the items are 'scheme=kimgisa',
					// 'package=a.b' and 'end', and only the package item leads to a launch.
					String strData = url.split("#Intent;")[1];
					String getpackage = "com.locnall.KimGiSa";
					Logger.d(this, "Data: " + strData);

					String[] datas = strData.split(";");
					for (String item : datas) {
						String[] value = item.split("=");
						if (value[0].equals("package")) {
							try {
								getpackage = value[1];
								// Any exception while launching the named package, such as from a
								// null launch intent for a missing app, sends the user to its
								// store page, with the web store page as a second fallback.
								Intent LaunchIntent = getPackageManager()
										.getLaunchIntentForPackage(value[1]);
								startActivity(LaunchIntent);
							} catch (Exception e) {
								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ getpackage)));
								} catch (ActivityNotFoundException anfe) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://play.google.com/store/apps/details?id="
													+ getpackage)));
								}
							}
						}
					}
				}
				// Set for every intent: URL reaching this branch, so one without scheme=kimgisa is
				// consumed without launching anything.
				retVal = true;
			} else if (url.startsWith("kakaotalk:")) {

				mIsResumeFromActivity = true;

				if (getPackageManager().getLaunchIntentForPackage(
						"com.kakao.talk") == null) {
					showAlertMessage("카카오톡이 설치되지 않았습니다.");
					retVal = true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					retVal = true;
				}
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				// .apk links start a background download to a fixed file name; the return value
				// then comes from the base WebViewClient, whose default false lets the WebView
				// load the URL as well.
				if (url.endsWith(".apk")) {
					downloadFile(url);
					retVal = super.shouldOverrideUrlLoading(view, url);
				} else if (url.contains("market.android.com")
						|| url.contains("m.ahnlab.com/kr/site/download")) {
					// Store and listed download-site links open outside the app; if no activity
					// can view them, false lets the WebView load them instead.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
						retVal = true;
					} catch (ActivityNotFoundException e) {
						retVal = false;
					}
				} else {
					// Other web links are loaded explicitly and reported as handled, so each
					// http(s) navigation inside the site goes through loadUrl on this WebView.
					view.loadUrl(url);
					retVal = true;
				}
			} else if (url != null
					&& (url.contains("vguard")
							|| url.contains("droidxantivirus")
							|| url.contains("smhyundaiansimclick://")
							|| url.contains("smshinhanansimclick://")
							|| url.contains("smshinhancardusim://")
							|| url.contains("smartwall://")
							|| url.contains("appfree://") || url
								.contains("v3mobile") || url.endsWith(".apk")
							|| url.contains("market://")
							|| url.contains("ansimclick") || url
								.contains("market://details?id=com.shcard.smartpay") || url
								.contains("shinhan-sr-ansimclick://"))) {
				// Listed payment, security and store links go to callApp, which understands
				// intent: syntax and falls back to a store search when the target package is
				// missing.
				retVal = callApp(url);

			} else if (url.startsWith("smartxpay-transfer://")) {
				// Each payment scheme here follows one pattern: with the app installed, the URL is
				// sent to it as a BROWSABLE view intent tagged with this app's package name, and
				// retVal turns true only when the launch succeeds, so a failed launch lets the
				// WebView try the URL. Without the app, an install path is offered, after a
				// confirm dialog for this and the ispmobile scheme and at once for the two after
				// them.
				mIsResumeFromActivity = true;
				if (isPackageInstalled(getApplicationContext(),
						"kr.co.uplus.ecredit")) {
					retVal = false;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					try {
						startActivity(intent);
						retVal = true;
					} catch (ActivityNotFoundException ex) {
						// Do nothing.
					}
				} else {
					showAlert("확인버튼을 누르시면 구글플레이로 이동합니다.", "확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=kr.co.uplus.ecredit"));
									intent.addCategory(Intent.CATEGORY_BROWSABLE);
									intent.putExtra(
											Browser.EXTRA_APPLICATION_ID,
											getPackageName());
									startActivity(intent);
									overridePendingTransition(0, 0);
								}
							}, "취소", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});

					retVal = true;
				}
			} else if (url.startsWith("ispmobile://")) {
				mIsResumeFromActivity = true;
				if (isPackageInstalled(getApplicationContext(),
						"kvp.jjy.MispAndroid320")) {
					retVal = false;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					try {
						startActivity(intent);
						retVal = true;
					} catch (ActivityNotFoundException ex) {
						// Do nothing.
					}
				} else {
					showAlert("확인버튼을 누르시면 구글플레이로 이동합니다.", "확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// For this scheme the installer web page is loaded in the
									// WebView rather than the store.
									view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
								}
							}, "취소", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});

					retVal = true;
				}
			} else if (url.startsWith("paypin://")) {
				mIsResumeFromActivity = true;
				if (isPackageInstalled(getApplicationContext(),
						"com.skp.android.paypin")) {
					retVal = false;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					try {
						startActivity(intent);
						retVal = true;
					} catch (ActivityNotFoundException ex) {
						// Do nothing.
					}
				} else {

					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.skp.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ.."));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					startActivity(intent);
					overridePendingTransition(0, 0);

					retVal = true;
				}
			} else if (url.startsWith("lguthepay://")) {
				mIsResumeFromActivity = true;
				if (isPackageInstalled(getApplicationContext(),
						"com.lguplus.paynow")) {
					retVal = false;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					try {
						startActivity(intent);
						retVal = true;
					} catch (ActivityNotFoundException ex) {
						// Do nothing.
					}
				} else {

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.lguplus.paynow"));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
					startActivity(intent);
					overridePendingTransition(0, 0);

					retVal = true;
				}
			} else {
				// Covers every remaining non-web scheme. The followed URL normally becomes the
				// last page, but when it contains the excluded host fragment the page still on
				// screen is saved instead, so a later reload after a long pause does not reopen
				// that link.
				if (!url.contains("cangoto.com")) {
					AppConfig.getInstance().setLastPage(url);

				} else {
					AppConfig.getInstance().setLastPage(view.getUrl());
				}

				Logger.i(this, "Saved URL : "
						+ AppConfig.getInstance().getLastPage());

				retVal = callApp(url);
			}

			return retVal;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Runs on the UI thread; openGallery, which the WebView calls on another thread,
			// compares the configured domain against this value.
			mPageHost = Uri.parse(url).getAuthority();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.e(this, "onPageFinished");
			// Hides the wheel once the page is done; onProgressChanged may already have hidden it
			// from 90 percent on.
			mWebView.setBackgroundColor(Color.WHITE);
			showLoadingProgress(false);

		}

		/**
		 * Returns whether the URL was handled, and marks the next resume as coming from another
		 * activity. The URL is parsed with Intent.URI_INTENT_SCHEME, and a syntax error returns
		 * false so the WebView loads it. For URLs starting with 'intent', an intent no activity
		 * resolves is replaced by a store search for its package, and a resolvable one is started
		 * as BROWSABLE with its component cleared. Any other URL opens as a plain view intent, and
		 * ActivityNotFoundException from a launch returns false.
		 */
		public boolean callApp(String url) {
			Logger.e(this, "callApp 들어옴");
			boolean retVal = true;

			mIsResumeFromActivity = true;

			Intent intent = null;

			try {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

				Log.e("intent getScheme     +++===>", intent.getScheme());
				Log.e("intent getDataString +++===>", intent.getDataString());

			} catch (URISyntaxException ex) {
				Log.e("Browser", "Bad URI " + url + ":" + ex.getMessage());
				return false;
			}

			try {
				if (url.startsWith("intent")) {
					if (getPackageManager().resolveActivity(intent, 0) == null) {
						// When the intent names no package nothing is launched, yet retVal stays
						// true and the navigation is still consumed.
						String packagename = intent.getPackage();
						if (packagename != null) {

							Uri uri = Uri.parse("market://search?q=pname:"
									+ packagename);
							intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							retVal = true;
						}
					} else {

						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// With the component cleared, only action, data and categories choose the
						// target, so a component named inside the URL is not used directly.
						intent.setComponent(null);

						try {
							// startActivityIfNeeded returns false when this app itself is the best
							// match for the intent, in which case nothing new starts.
							if (startActivityIfNeeded(intent, -1)) {
								retVal = true;
							}
						} catch (ActivityNotFoundException ex) {
							retVal = false;
						}
					}
				} else {

					Uri uri = Uri.parse(url);
					intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				Log.e("error ===>", e.getMessage());

				e.printStackTrace();
				return false;
			}

			return retVal;
		}

		private void downloadFile(String url) {
			new DownloadFileTask().execute(url);
		}

		/**
		 * Downloads the URL on a background thread, one byte per read, to a fixed apk file name,
		 * replacing any earlier copy. doInBackground returns that name on success and an empty
		 * string after an IOException, and onPostExecute, on the UI thread, opens the installer
		 * only for a non-empty name.
		 */
		private class DownloadFileTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... strings) {
				URL fileUrl = null;
				String fileName = "";
				try {
					fileUrl = new URL(strings[0]);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				try {
					HttpURLConnection conn = (HttpURLConnection) fileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();

					String path = "sdcard/v3mobile.apk";
					File f = new File(path);
					// The old copy is deleted first because createNewFile returns false for a file
					// that already exists.
					f.delete();
					if (f.createNewFile()) {
						FileOutputStream fos = new FileOutputStream(path);
						int cur;
						while ((cur = is.read()) != -1) {
							fos.write(cur);
						}

						fos.close();
					}
					fileName = "v3mobile.apk";
				} catch (IOException e) {
					e.printStackTrace();
				}

				return fileName;
			}

			@Override
			protected void onPostExecute(String filename) {
				if (!"".equals(filename)) {
					Toast.makeText(getApplicationContext(),
							"download complete", Toast.LENGTH_SHORT).show();
					File apkFile = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ filename);
					// A view intent with the package-archive MIME type hands the downloaded file
					// to the system installer.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(apkFile),
							"application/vnd.android.package-archive");
					startActivity(i);

				}
			}
		}
	}

	/**
	 * Handles browser-chrome requests from the page: location prompts, file uploads, load
	 * progress, full-screen video and JavaScript alert and confirm dialogs. Full-screen video
	 * swaps the WebView for mChromeLayout, and the activity fields mChromeCustomView and
	 * mChromeCallBack hold that state so onBackPressed can leave it.
	 */
	class WebChromeClientClass extends WebChromeClient {
		private View mVideoProgressView;

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Grants location to every origin that asks, with no prompt; the final false means the
			// grant is not retained for later requests.
			callback.invoke(origin, true, false);
		}

		/**
		 * Only one upload is tracked at a time: the callback waits in mUploadMessage until
		 * onActivityResult answers it under RESULT_FILECHOOSER, with null when the pick is
		 * cancelled.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(Intent.createChooser(i, "Image Chooser"),
					RESULT_FILECHOOSER);
		}

		/**
		 * The longer overloads ignore the accepted type and capture hint and delegate here, so
		 * every upload picker is limited to images.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			openFileChooser(uploadMsg);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			openFileChooser(uploadMsg);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The wheel is shown on each update and hidden again from 90 percent on: progress 40
			// leaves it visible, 95 hides it.
			showLoadingProgress(true);

			if (newProgress >= 90) {
				showLoadingProgress(false);
			}
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback callback) {
			onShowCustomView(view, callback);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Only one custom view is shown at a time; a second request is dismissed at once
			// through its own callback.
			if (mChromeCustomView != null) {
				callback.onCustomViewHidden();
				return;
			} else {
				// The video view replaces the WebView inside mChromeLayout, and its callback is
				// kept so onHideCustomView can tell the WebView the view is gone.
				mChromeCustomView = view;
				mChromeCustomView.setClickable(true);
				mChromeCustomView.setBackgroundColor(Color.BLACK);
				mWebView.setVisibility(View.GONE);
				mChromeLayout.setVisibility(View.VISIBLE);
				mChromeLayout.addView(view);
				mChromeCallBack = callback;
			}

		}

		@Override
		public View getVideoLoadingProgressView() {
			// The progress view is inflated on first use and reused for every later video load.
			if (mVideoProgressView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(SlidingMenuActivity.this);
				mVideoProgressView = inflater.inflate(
						R.layout.video_progress, null);
			}
			return mVideoProgressView;
		}

		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			// Restores the WebView, detaches the video view and notifies the stored callback;
			// clearing mChromeCustomView tells onBackPressed and onShowCustomView that no video is
			// showing.
			if (mChromeCustomView != null) {
				mWebView.setVisibility(View.VISIBLE);
				mChromeLayout.setVisibility(View.GONE);
				mChromeCustomView.setVisibility(View.GONE);
				mChromeLayout.removeView(mChromeCustomView);
				mChromeCallBack.onCustomViewHidden();
				mChromeCustomView = null;
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Returning true tells the WebView this dialog handles the alert; the page's script
			// waits until result.confirm() runs, and the dialog cannot be cancelled without
			// pressing its button.
			new AlertDialog.Builder(AppBaseActivity.context).setTitle("")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							}).setCancelable(false).create().show();
			return true;
		};

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			// Like onJsAlert, but OK calls confirm and Cancel calls cancel, giving the page's
			// confirm() true or false.
			new AlertDialog.Builder(AppBaseActivity.context).setTitle("")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.cancel();
								}
							}).create().show();
			return true;
		};
	}

	/**
	 * Deferred actions stored in mClosedAction by menu clicks and run by onDrawerClosed once the
	 * drawer has finished closing; NONE means closing does nothing.
	 */
	private final int SLIDE_CLOSE_ACTION_NONE = -1;
	private final int SLIDE_CLOSE_ACTION_LINKPAGE = 1;
	private final int SLIDE_CLOSE_ACTION_LOGINOUT = 2;
	private final int SLIDE_CLOSE_ACTION_QRREADER = 3;
	private final int SLIDE_CLOSE_ACTION_STAMP = 4;
	private final int SLIDE_CLOSE_ACTION_COUPON = 5;
	private final int SLIDE_CLOSE_ACTION_LINKEXPAGE = 6;
	private final int SLIDE_CLOSE_ACTION_SETTING = 10;
	private final int SLIDE_CLOSE_ACTION_CHECK = 11;

	/**
	 * mHandler message codes: the negative ones carry a failure kind from onServerConnectComplete
	 * to connectFailed, and HANDLE_OPEN_QRRESULT carries a coupon result in arg1.
	 */
	private final int HANDLE_CLEAR_HISTORY = 0;
	private final int HANDLE_OPEN_QRRESULT = 1;
	private final int HANDLE_ERR_SEND = -5;
	private final int HANDLE_ERR_NETWORK = -6;
	private final int HANDLE_ERR_PARSING = -7;
	private final int HANDLE_ERR_DB = -8;
	private final int HANDLE_ERR_EMPTYDATA = -9;
	private final int HANDLE_ERR_ETC = -10;

	// view ids of the menu buttons and list items
	private final int ID_LOGINOUT = 0;
	private final int ID_STAMP = 1;
	private final int ID_COUPON = 2;
	private final int ID_SETTING = 3;
	private final int ID_HOME = 4;
	private final int ID_SNS = 5;
	private final int ID_CALL = 6;
	/**
	 * Used only as list row ids; onItemClick maps 100 to the gallery page and 210 to the
	 * attendance check.
	 */
	private final int ID_DRAWER_MENU_0 = 100;
	private final int ID_DRAWER_MENU_ATTENDANCE = 210;

	/**
	 * Row types passed to the adapters' addItem; the attendance rows use MENU_TYPE_CHECK and all
	 * other rows added here MENU_TYPE_NOR.
	 */
	public static final int MENU_TYPE_NOR = 0;
	public static final int MENU_TYPE_SEC = 1;
	public static final int MENU_TYPE_SNS = 9;
	public static final int MENU_TYPE_CHECK = 10;

	/**
	 * Time in ms of the last back press that moved the WebView back; another press within 1000 ms
	 * of it opens the exit dialog.
	 */
	private long mLastBackTime;

	private Button mBtnLogin = null;
	private Button mBtnSetting = null;
	private Button mBtnHome = null;
	private Button mBtnStamp = null;
	private Button mBtnCoupon = null;
	private Button mBtnCall = null;

	private Button mBtnOpenDrawer = null;

	/**
	 * True between onDrawerOpened and onDrawerClosed; it selects the scale formula in
	 * onDrawerSlide and keeps the drawer button from reopening an open drawer.
	 */
	private boolean mIsOpened = false;

	private LinearLayout mMenu = null;
	private TextView mTxtName;

	private JalvaViaView mWebView = null;

	private DrawerLayout mDrawerLayout = null;
	/**
	 * Only the adapter for the current theme (A, B or C) is created; the others stay null, which
	 * onMenuChangeFromLogin relies on.
	 */
	private ListViewExAdapter adapter;
	private ListViewAdapterB adapterB;
	private ListViewAdapterC adapterC;
	private LinearLayout mSpecialLayout;
	/**
	 * Reset to NONE at the end of each onDrawerClosed, so a stored action runs at most once.
	 */
	private int mClosedAction = SLIDE_CLOSE_ACTION_NONE;

	private WebChromeClient mWebChromeClient = null;
	private ValueCallback<Uri> mUploadMessage;

	private ProgressWheel mLoadingDlg = null;
	private FrameLayout mChromeLayout = null;
	private WebChromeClient.CustomViewCallback mChromeCallBack = null;
	/**
	 * Non-null only while a full-screen video view is shown.
	 */
	private View mChromeCustomView = null;

	/**
	 * URL handed from onCreate, onNewIntent and menu clicks to initWebView or onDrawerClosed; null
	 * makes loadURL open the domain home.
	 */
	private String mUrlWillBeOpen = null;
	/**
	 * Read only by loadExWebView, which opens it outside the app and then clears it.
	 */
	private String mUrlExWebView = null;

	/**
	 * Set in onPause and onResume to measure time spent in the background.
	 */
	private Date nowDate;
	private Date saveDate;

	/**
	 * Set before another activity or outside app takes over, so the next onResume skips the
	 * stale-page reload once; onResume clears it again.
	 */
	private boolean mIsResumeFromActivity = false;
	/**
	 * Keeps retryInitParse to a single run.
	 */
	private boolean mIsParseInit = false;

	private String mDivId;
	private volatile String mPageHost; // the page on screen; only the shop's own pages may use the bridge

	/**
	 * Created during activity construction on the main thread, so its messages run there;
	 * callbacks that may arrive on other threads post here to show dialogs or clear history.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == HANDLE_CLEAR_HISTORY) {

				mWebView.clearHistory();
			} else if (msg.what == HANDLE_OPEN_QRRESULT) {
				int result = msg.arg1;

				showQRResultDialog(result);
			} else if (msg.what == HANDLE_ERR_EMPTYDATA) {
				connectFailed(HANDLE_ERR_EMPTYDATA);
			} else if (msg.what == HANDLE_ERR_PARSING) {
				connectFailed(HANDLE_ERR_PARSING);
			} else if (msg.what == HANDLE_ERR_SEND) {
				connectFailed(HANDLE_ERR_SEND);
			} else if (msg.what == HANDLE_ERR_NETWORK) {
				connectFailed(HANDLE_ERR_NETWORK);
			} else if (msg.what == HANDLE_ERR_ETC) {
				connectFailed(HANDLE_ERR_ETC);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is passed as both listeners; the layout is not built here but in init(),
		// which onParseInitComplete calls.
		getApplicationKey(this, this);

		// Clearing the saved last page keeps onResume from reloading a page from an earlier run
		// before this screen loads its own.
		AppConfig.getInstance().setLastPage(null);

		// A launch URL extra waits in mUrlWillBeOpen until initWebView loads it.
		String Url = getIntent().getStringExtra("url");
		if (Url != null) {
			mUrlWillBeOpen = Url;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from an activity this screen started skips the check once. Otherwise, if a
		// last page exists and the pause lasted more than 900 s, that page reloads: a pause of
		// 901000 ms gives diffTime 901 and reloads, while 900000 ms gives 900 and does not.
		if (mIsResumeFromActivity != true) {

			Logger.e(this, "resume 들어옴");
			AppConfig ac = AppConfig.getInstance();
			String urlWillBeOpen = ac.getLastPage();

			long now = System.currentTimeMillis();
			nowDate = new Date(now);

			if (saveDate != null && urlWillBeOpen != null) {
				long diffTime = (nowDate.getTime() - saveDate.getTime()) / 1000;

				// reload the last page after more than 15 minutes in the background
				if (diffTime > 900) {
					loadURL(urlWillBeOpen);
				}
			}

		} else {
			mIsResumeFromActivity = false;
		}
	}

	/**
	 * init() runs on every call, success or failure, so the screen is built even when setup
	 * failed; only a HANDLE_ERR_DB failure triggers a retry, and only the first time.
	 */
	@Override
	public void onParseInitComplete(boolean success, int result) {

		init();

		if (success) {
			showLoadingProgress(false);
			Logger.e(this, "onParseInitComplete");

		} else {
			if (result == HANDLE_ERR_DB) {
				if (!mIsParseInit) {
					retryInitParse();
				} else {
					Logger.e(this, "already initParse Once");
				}
			}
		}
	}

	/**
	 * Re-runs initParse with the application id and client key stored in AppConfig, then sets
	 * mIsParseInit so a second failure is only logged.
	 */
	private void retryInitParse() {
		AppConfig ac = AppConfig.getInstance();
		String pushId = ac.getApplicationId();
		String clientKey = ac.getClientKey();

		new AppBaseActivity().initParse(pushId, clientKey);

		mIsParseInit = true;
	}

	/**
	 * Maps RPC failure codes to handler messages sent 200 ms later: parse or connect errors become
	 * EMPTYDATA when no domain is configured and PARSING otherwise, send errors become SEND,
	 * network errors NETWORK, and every other code ETC.
	 */
	@Override
	public void onServerConnectComplete(boolean success, int result) {
		Logger.e(this, "ServerConnect Code : " + result);
		if (success) {
			Logger.e(this, "ServerConnect isSuccess");

		} else {
			if (result == RPCDefine.RESCODE_ERR_PARSING || result == RPCDefine.RESCODE_ERR_CONNECT) {
				String addr = AppConfig.getInstance().getDomain();
				if (addr == null) {
					mHandler.sendEmptyMessageDelayed(HANDLE_ERR_EMPTYDATA, 200);

				} else {
					mHandler.sendEmptyMessageDelayed(HANDLE_ERR_PARSING, 200);
				}
			} else if (result == RPCDefine.RESCODE_ERR_SEND) {
				mHandler.sendEmptyMessageDelayed(HANDLE_ERR_SEND, 200);

			} else if (result == RPCDefine.RESCODE_ERR_NETWORK) {
				mHandler.sendEmptyMessageDelayed(HANDLE_ERR_NETWORK, 200);
			} else {
				mHandler.sendEmptyMessageDelayed(HANDLE_ERR_ETC, 200);
			}
		}
	}

	/**
	 * Builds one failure dialog per message code. EMPTYDATA and SEND offer only OK, which closes
	 * the screen; PARSING and ETC offer Yes to stay and No to close; NETWORK offers Yes to open
	 * the system settings and Close to close. Any other code gets a dialog with only the title.
	 */
	private void connectFailed(int action) {
		String strYes = getString(R.string.str_alert_yes);
		String strNo = getString(R.string.str_alert_no);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				AppBaseActivity.context);
		builder.setTitle(getString(R.string.str_failed_title));

		if (action == HANDLE_ERR_EMPTYDATA) {
			builder.setMessage(getString(R.string.str_err_etc));
			builder.setPositiveButton(getString(R.string.str_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SlidingMenuActivity.this.showLoadingProgress(false);
							dialog.dismiss();
							finish();
						}
					});
		} else if (action == HANDLE_ERR_PARSING || action == HANDLE_ERR_ETC) {
			builder.setMessage(getString(R.string.str_err_server));
			builder.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(strNo, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
		} else if (action == HANDLE_ERR_SEND) {
			builder.setMessage(getString(R.string.str_err_send));
			builder.setPositiveButton(getString(R.string.str_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
		} else if (action == HANDLE_ERR_NETWORK) {
			builder.setMessage(getString(R.string.str_err_network));
			builder.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SlidingMenuActivity.this.showLoadingProgress(false);
					startActivity(new Intent(Settings.ACTION_SETTINGS));
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(getString(R.string.str_close),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
		}

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// An intent carrying a url extra replaces the pending URL and loads it at once; one
		// without it changes nothing.
		String url = intent.getStringExtra("url");

		if (intent == null || url == null) {

		} else {
			mUrlWillBeOpen = url;
			loadURL(url);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// showLoadingProgress only logs when mLoadingDlg is null, as it is if init() never ran.
		showLoadingProgress(false);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The pause time that onResume's background-time check reads.
		long now = System.currentTimeMillis();
		saveDate = new Date(now);
	}

	/**
	 * Picks the layout from the app skin number: 1 to 3 are the drawer themes A, B and C, and 4
	 * has no drawer. For theme 4 the drawer button, menu and drawer stay null and only the WebView
	 * and wheel are set up. initWebView runs last because it needs mWebView and loads the pending
	 * URL.
	 */
	private void init() {

		int theme = AppConfig.getInstance().getAppSkin();

		Logger.e(this, "oncreate theme : " + theme);

		if (theme == 1) {
			setContentView(R.layout.drawer_layout_activity);
		} else if (theme == 2) {
			setContentView(R.layout.drawer_layout_activity_1);
		} else if (theme == 3) {
			setContentView(R.layout.drawer_layout_activity_2);
		} else if (theme == 4) {
			setContentView(R.layout.no_drawer_layout_activity);
		}

		mWebView = (JalvaViaView) findViewById(R.id.drawer_layout_webview);
		mLoadingDlg = (ProgressWheel) findViewById(R.id.webview_progress);
		CommonUtils.setProgressWheel(this, mLoadingDlg);
		mLoadingDlg.spin();

		if(theme == 4){
			Logger.e(this, "theme D");
		}else{
		mBtnOpenDrawer = (Button) findViewById(R.id.btn_OpenDrawer);
		mBtnOpenDrawer.setOnClickListener(this);

		mMenu = (LinearLayout) findViewById(R.id.drawer_layout_menu);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_layout);
		mDrawerLayout.setDrawerListener(this);

		if (theme == 1) {
			init_themeA();
		} else if (theme == 2) {
			init_themeB();
		} else if (theme == 3) {
			init_themeC();
		}}

		initWebView();

	}

	@SuppressWarnings("deprecation")
	private void initWebView() {
		Logger.e(this, "initWebView 들어옴");
		mChromeLayout = (FrameLayout) findViewById(R.id.chrome_custom_layout);


		mWebView.setWebViewClient(new WebViewClientClass());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(this, "Android");

		mWebChromeClient = new WebChromeClientClass();
		mWebView.setWebChromeClient(mWebChromeClient);

		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		// The app cache lives in this app's cache directory and location data in its files
		// directory.
		mWebView.getSettings().setAppCachePath(appCachePath);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setGeolocationEnabled(true);
		mWebView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setSaveFormData(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

		loadURL(mUrlWillBeOpen);
	}
	
	/**
	 * Called by page script on a WebView thread, not the UI thread. The call is ignored unless the
	 * page now on screen has the same authority as the configured domain URL. The target element
	 * id is kept in mDivId for updateFile, and the picked image returns under
	 * RESULT_JSFILECHOOSER.
	 */
	@JavascriptInterface
	public void openGallery(String Key, String divid){
		Logger.d(this, "Call by WebopenAppFileChooser : " + Key +" , " + divid);
		if (!Uri.parse(AppConfig.getInstance().getDomainUrl()).getAuthority().equals(mPageHost))
			return;

		mDivId = divid;

		Intent i = new Intent(Intent.ACTION_PICK);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "File Chooser"), RESULT_JSFILECHOOSER);
		
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which
	 * becomes false.
	 */
	public static boolean isPackageInstalled(Context context, String pkgName) {

		try {

			context.getPackageManager().getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);

			return true;

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}

		return false;

	}

	/**
	 * Two-button dialog used by the payment branches; a button given a null listener only closes
	 * the dialog.
	 */
	public void showAlert(String message, String okBtnTitle,
			DialogInterface.OnClickListener listener1, String noBtnTitle,
			DialogInterface.OnClickListener listener2) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message);
		builder.setPositiveButton(okBtnTitle, listener1);
		builder.setNegativeButton(noBtnTitle, listener2);
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * mIsResumeFromActivity is set first because onResume runs right after this callback and must
	 * not reload the last page over the page loaded here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mIsResumeFromActivity = true;
		if (requestCode == RESULT_CODE_LOGIN) {
			if (resultCode == RESULT_OK) {
				String type = data.getStringExtra("type");
				String url = null;

				// 'login' builds the login page for the returned user id, copies id and level to
				// the Parse installation in the background, stores the id and switches the menu
				// labels; 'join' and 'find' only pick a page. Any other type leaves url null and
				// nothing loads.
				if (type.equals("login")) {
					AppConfig ac = AppConfig.getInstance();
					String userId = data.getStringExtra("userid");
					int userLevel = data.getIntExtra("level", 0);
					url = ac.getLoginPage(userId);
					
				    ParseInstallation pi = ParseInstallation.getCurrentInstallation();

				    pi.put("member_id", userId);
				    pi.put("member_level", userLevel);
				    pi.put("webid", "sample-webid");
				    
			        pi.saveInBackground(new SaveCallback() {
			            @Override
			            public void done(ParseException ex) {
			            	Logger.d(this, "Save User info to Parse.com finish");
			            }
			        });

					ac.setUserId(userId);

					onMenuChangeFromLogin(true);
				} else if (type.equals("join")) {
					url = AppConfig.getInstance().getJoinPage();
				} else if (type.equals("find")) {
					url = AppConfig.getInstance().getFindPage();
				}

				if (url != null) {
					// History is cleared before the new page loads, so back cannot return to pages
					// shown before the result.
					mWebView.clearHistory();
					loadURL(url);
				}
			}
		} else if (requestCode == RESULT_QR_BAR_SCAN) { // QR코드 리딩
			Logger.e(this, "result qr");
			if (resultCode == RESULT_OK) {
				Logger.e(this, "result ok");
				// The raw scan text is decrypted and sent as a coupon redemption by decodeQrData.
				String scanResult = data.getStringExtra("SCAN_RESULT");
				decodeQrData(scanResult);
			} else if (resultCode == RESULT_CANCELED && data != null) {
				String error = data.getStringExtra("ERROR_INFO");
				if (!TextUtils.isEmpty(error)) {
					Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == RESULT_FILECHOOSER) { // 파일 관리자 선택

			// The WebView's upload callback gets the picked Uri, or null when cancelled, and is
			// then dropped so the next chooser can store its own.
			if (mUploadMessage != null) {
				Uri result = null;

				if (data != null && resultCode == RESULT_OK)
					result = data.getData();

				mUploadMessage.onReceiveValue(result);

				mUploadMessage = null;
			}
		}else if (requestCode == RESULT_JSFILECHOOSER) { // 파일 관리자 선택
			// A cancelled pick leaves imageUri null, which makes updateFile return at once.
			Uri imageUri = null;

			if (data != null && resultCode == RESULT_OK)
				imageUri = data.getData();

			updateFile(imageUri);

		}else if (requestCode == RESULT_CODE_SETTING) {
			if (resultCode == RESULT_OK) {
				// 'modify' opens the member form page; any other mode opens the my-page view.
				String mode = data.getStringExtra("setting");

				if ("modify".equals(mode)) {
					mWebView.loadUrl(AppConfig.getInstance().getDomainUrl() + "/member.php?doc=join");
				} else {
					mWebView.loadUrl(AppConfig.getInstance().getDomainUrl() + "/?doc=shop&sub=mypage_mypage");
				}
			}

		}
	}
	
	/**
	 * Resolves the picked image to a file and a path, then builds a script that sets the src
	 * attribute of the element whose id openGallery stored. The script is built in the background
	 * and loaded as a javascript: URL on the UI thread in onPostExecute. For id 'photo' and path
	 * '/storage/a.jpg' it loads javascript:$("#photo").attr("src","/storage/a.jpg");.
	 */
	private void updateFile(final Uri uri) {
		Logger.d(this, "updateFile");

		if (uri == null) {
			return;
		}

		MimeTypeMap mime = MimeTypeMap.getSingleton();
		ContentResolver cr = getContentResolver();
		
		String type = cr.getType(uri);

		final File file = CommonUtils.UriToFile(this, uri);
		final String filePath = CommonUtils.filePathFromUri(this, uri);

		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... _void) {
				String baseFile = CommonUtils.fileToBase64String(file);

				String url = "javascript:$(\"#" + mDivId + "\").attr(\"src\",\"" + filePath+"\");";
				Logger.d(this, url);
				return url;
			}

			@Override
			protected void onPostExecute(String url) {
				mWebView.loadUrl(url);
			}
		}.execute();
	}

	/**
	 * Decrypts the scan with AES256Cipher.AES_KEY and splits it at the first '@': '42@AB12' gives
	 * seq 42 and code 'AB12'. Text without '@', or with a non-numeric part before it, throws, and
	 * the catch shows result message 3. A parsed reply is posted to mHandler as
	 * HANDLE_OPEN_QRRESULT with the server result in arg1, so its dialog appears on the main
	 * thread.
	 */
	private void decodeQrData(String data) {
		if (data == null)
			Logger.e(this, "Scan data is null");

		Logger.e(this, "Scan Raw data : " + data);

		try {
			data = AES256Cipher.AES_Decode(data, AES256Cipher.AES_KEY);

			// decoded data is "<user seq>@<coupon code>"
			int index = data.indexOf("@");
			String temp = data.substring(0, index);
			int seq = Integer.parseInt(temp);

			temp = data.substring(index + 1, data.length());
			
			Logger.d(this, "Decoded : " + data + ", " + temp);

			// Only a reply that parses leads to a dialog; a null message shows nothing and a parse
			// failure is only logged.
			RPC_redeemCoupon req = new RPC_redeemCoupon(new RPCListener() {
				@Override
				public void onResponse(int uid, RPCParser receivedMsg) {
					if (receivedMsg != null) {
						Res_redeemCoupon res = (Res_redeemCoupon) receivedMsg;
						if (res.parsing()) {
							Message msg = new Message();
							msg.what = HANDLE_OPEN_QRRESULT;
							msg.arg1 = res.result;

							mHandler.sendMessage(msg);

						} else {
							Logger.e(this, "Parsing Error");
						}
					}
				}

				@Override
				public void onFailed(int uid, int errorType, String errorMsg) {

				}
			});

			req.setQRData(temp, seq);
			req.build();
			req.send();
		} catch (Exception e) {
			e.printStackTrace();
			showQRResultDialog(3);
		}
	}

	/**
	 * Results 0 to 3 each select a message; any other value shows only the title and the OK
	 * button.
	 */
	public void showQRResultDialog(int result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.str_notice));

		if (result == 0) {
			builder.setMessage(R.string.str_coupon_res_0);
		} else if (result == 1) {
			builder.setMessage(R.string.str_coupon_res_1);
		} else if (result == 2) {
			builder.setMessage(R.string.str_coupon_res_2);
		} else if (result == 3) {
			builder.setMessage(R.string.str_coupon_res_3);
		}

		builder.setPositiveButton("OK", null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Checked in order: a press within 1000 ms of the last back navigation asks to exit; a
	 * full-screen video is closed; an open drawer is closed with no deferred action; then the
	 * WebView goes back if it can, otherwise the exit dialog opens. Example: goBack at 5000 ms and
	 * another press at 5600 ms gives 600 < 1000, so the exit dialog opens although history
	 * remains. Themes without a drawer go straight to the WebView-only branch.
	 */
	public void onBackPressed() {
		long backTime = System.currentTimeMillis();

		if (backTime - mLastBackTime < 1000) {
			showExitDialog();
		} else if (mChromeCustomView != null) {
			mWebChromeClient.onHideCustomView();
		} else if (mDrawerLayout != null && mMenu != null) {
			if (mDrawerLayout.isDrawerOpen(mMenu)) {
				mClosedAction = SLIDE_CLOSE_ACTION_NONE;
				mDrawerLayout.closeDrawers();

			} else if (mWebView.canGoBack()) {
				mWebView.goBack();
				mLastBackTime = System.currentTimeMillis();
			} else {
				showExitDialog();
			}
		} else if (mWebView != null) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				mLastBackTime = System.currentTimeMillis();
			} else {
				showExitDialog();
			}
		} else {
			Logger.e(this, "backpressed");
			finish();
		}
	}

	private void loadURL(String url) {
		Logger.e(this, "loadURL 들어옴");
		AppConfig ac = AppConfig.getInstance();
		String userId = ac.getUserId();

		String openUrl = null;

		AppConfig.getInstance().setLastPage(url);
		Logger.e(this, "loadUrl url1 : " + url);
		Logger.e(this,
				"loadUrl getLast url : " + AppConfig.getInstance().getLastPage());

		if (mWebView != null) {
			if (userId != null) {

				if (url != null) {
					try {
						openUrl = ac.getSessionPage(userId, url);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					openUrl = ac.getSessionPage(userId, AppConfig
							.getInstance().getDomainUrl());

				}

			} else {
				if (url != null) {
					Logger.d(this, "id is null");

					openUrl = url;
				} else {
					openUrl = AppConfig.getInstance().getDomainUrl();
					Logger.e(this, "id, url null일때 : " + openUrl);
				}

			}

			String target = null;

			Logger.e(this, "openUrl : " + openUrl);

			if (!openUrl.startsWith("http://") && !openUrl.startsWith("https://"))
				target = "http://" + openUrl;
			else
				target = openUrl;
			

			Logger.e(this, "target : " + target);
			mWebView.loadUrl(target);
		}

	}

	/**
	 * Runs the action stored by onClick or onItemClick now that the drawer is shut, then resets it
	 * to NONE, so a drawer closed by swipe or back does nothing more. Level 10 users get the admin
	 * stamp screen and the coupon scanner; other users get the client stamp screen and the coupon
	 * list.
	 */
	@Override
	public void onDrawerClosed(View drawerView) {
		mIsOpened = false;
		// Returns the WebView to full size after the drawer's shrink effect.
		onScaleXY(1.0f);
		switch (mClosedAction) {
		case SLIDE_CLOSE_ACTION_LINKEXPAGE:
			loadExWebView();
			break;
		case SLIDE_CLOSE_ACTION_LINKPAGE:
			loadURL(mUrlWillBeOpen);
			break;
		case SLIDE_CLOSE_ACTION_LOGINOUT:
			if (AppConfig.getInstance().getUserId() == null) {
				openLoginActivity();
			} else {
				logoutProcess();
			}
			break;
		case SLIDE_CLOSE_ACTION_STAMP:
			boolean isLogin = AppConfig.getInstance().getUserId() != null ? true
					: false;

			if (isLogin) {
				int level = AppConfig.getInstance().getUserLevel();
				if (level == 10) {
					Intent intent = new Intent(this, StampAdminActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, StampClientActivity.class);
					startActivity(intent);
				}

			} else {
				Toast.makeText(this, getString(R.string.str_be_login),
						Toast.LENGTH_LONG).show();
			}

			break;
		case SLIDE_CLOSE_ACTION_COUPON:
			int level = AppConfig.getInstance().getUserLevel();

			if (level == 10) {
				startZBar();
			} else {
				Intent intent = new Intent(this, CouponListActivity.class);
				startActivity(intent);
			}

			break;
		case SLIDE_CLOSE_ACTION_SETTING: // 설정
			Intent intent = new Intent(this, SettingActivity.class);
			startActivityForResult(intent, RESULT_CODE_SETTING);

			break;
			
		case SLIDE_CLOSE_ACTION_CHECK:
			checkAttendance();
			
			break;
		case SLIDE_CLOSE_ACTION_NONE:
			break;
		default:
			break;
		}

		mClosedAction = SLIDE_CLOSE_ACTION_NONE;
	}
	
	public void checkAttendance(){
		if (AppConfig.getInstance().getUserId() != null) {
			if(AppConfig.getInstance().getUserLevel() == 10){
				Intent intent = new Intent(this,AttendanceCheckActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this,AttendanceParentActivity.class);
				startActivity(intent);
			}
				
		} else {
			loginAlert();
		}
	}
	/**
	 * Confirming opens the login activity; Cancel only closes the dialog.
	 */
	public void loginAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.str_attendance_check_need_login);

		builder.setPositiveButton(R.string.str_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openLoginActivity();
					}
				});
		builder.setNegativeButton(R.string.str_cancel, null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// Marks the drawer open and holds the WebView at the fully shrunk 0.95 scale.
		mIsOpened = true;
		onScaleXY(0.95f);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// Scales the WebView between 1.0 closed and 0.95 open. Opening from closed, offset 0.5
		// gives 1 - 0.5/20 = 0.975; closing from open, the formula counts up from 0.95, so offset
		// 0.5 gives 0.95 + 0.5/20 = 0.975 as well.
		float scaleVal = mIsOpened ? (0.95F + (1 - slideOffset) / 20)
				: (1 - slideOffset / 20);
		onScaleXY(scaleVal);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	/**
	 * View scaling exists from API 11 on; older devices only log the version and keep the WebView
	 * unscaled.
	 */
	public void onScaleXY(Float scaleXY) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebView.setScaleX(scaleXY);
			mWebView.setScaleY(scaleXY);
		} else {
			Logger.e(this, "Version Code : " + Build.VERSION.SDK_INT);
		}
	}

	/**
	 * Builds theme A: a name label, login button, a special button bar and a flat list. If appOpt
	 * has both 'stamp' and 'coupon', the bar is shown and the list holds home, gallery and
	 * attendance only. If either is missing, the bar is hidden and the list holds whichever of
	 * stamp and coupon is present, then home, gallery, attendance and setting; appOpt 'stamp'
	 * gives stamp, home, gallery, [attendance], setting. A null appOpt adds no optional rows and
	 * leaves the bar as laid out.
	 */
	private void init_themeA() {

		mTxtName = (TextView) findViewById(R.id.txt_name);

		mBtnLogin = (Button) findViewById(R.id.btn_login);
		// Button ids are replaced with the ID_* values so onClick can switch on view.getId().
		mBtnLogin.setId(ID_LOGINOUT);
		mBtnLogin.setOnClickListener(this);

		AppConfig ac = AppConfig.getInstance();
		if (ac.getUserId() == null) {
			mBtnLogin.setText(R.string.str_login);
			mTxtName.setText(R.string.str_name_login);
		} else {
			mBtnLogin.setText(R.string.str_logout);
			mTxtName.setText(ac.getUserName());
		}

		mSpecialLayout = (LinearLayout) findViewById(R.id.btn_special_layout);

		mBtnStamp = (Button) findViewById(R.id.btn_first);
		mBtnCoupon = (Button) findViewById(R.id.btn_second);
		mBtnSetting = (Button) findViewById(R.id.btn_third);
		mBtnCall = (Button) findViewById(R.id.btn_call);

		mBtnStamp.setId(ID_STAMP);
		mBtnCoupon.setId(ID_COUPON);
		mBtnSetting.setId(ID_SETTING);
		mBtnCall.setId(ID_CALL);

		mBtnStamp.setOnClickListener(this);
		mBtnCoupon.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);
		mBtnCall.setOnClickListener(this);

		String appOpt = ac.getAppOpt();

		ListView listView = (ListView) findViewById(R.id.drawer_layout_list);
		listView.setDivider(null);
		adapter = new ListViewExAdapter(this);

		if (AppConfig.getInstance().getUserId() != null) {
		}

		if (appOpt != null) {
			if (!appOpt.contains("stamp") || !appOpt.contains("coupon")) {
				mSpecialLayout.setVisibility(View.GONE);

				if (appOpt.contains("stamp")) {
					adapter.addItem(ID_STAMP, MENU_TYPE_NOR,
							getString(R.string.str_stamp), getResources()
							.getDrawable(R.drawable.btn_stamp), true);
				}

				if (appOpt.contains("coupon")) {
					adapter.addItem(ID_COUPON, MENU_TYPE_NOR,
							getString(R.string.str_coupon), getResources()
							.getDrawable(R.drawable.btn_cp), true);
				}

			} else {
				mSpecialLayout.setVisibility(View.VISIBLE);
			}
		}

		adapter.addItem(ID_HOME, MENU_TYPE_NOR, getString(R.string.str_home), getResources()
				.getDrawable(R.drawable.list_btn_01), true);
		adapter.addItem(ID_DRAWER_MENU_0, MENU_TYPE_NOR, "시공갤러리", getResources()
				.getDrawable(R.drawable.list_btn_01), false);
		
		// The attendance row is added only when the product type string contains '3'.
		if(ac.getProductType().contains("3")){
			adapter.addItem(ID_DRAWER_MENU_ATTENDANCE, MENU_TYPE_CHECK, "출석체크", getResources()
					.getDrawable(R.drawable.list_btn_01), false);
		}

		if (appOpt != null) {
			if (!appOpt.contains("stamp") || !appOpt.contains("coupon")) {
				adapter.addItem(ID_SETTING, MENU_TYPE_NOR, getString(R.string.str_setting),
						getResources().getDrawable(R.drawable.btn_set), true);
			}
		}
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Theme B puts home, login, stamp, coupon, setting and call on buttons, hiding stamp and
	 * coupon when appOpt lacks them; the list holds only the gallery row and, for product types
	 * containing '3', the attendance row. It has no name label, so mTxtName stays null.
	 */
	private void init_themeB() {
		AppConfig ac = AppConfig.getInstance();

		mSpecialLayout = (LinearLayout) findViewById(R.id.btn_special_layout);
		mBtnStamp = (Button) findViewById(R.id.btn_stamp);
		mBtnCoupon = (Button) findViewById(R.id.btn_coupon);
		mBtnSetting = (Button) findViewById(R.id.btn_setting);
		mBtnHome = (Button) findViewById(R.id.btn_home);
		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mBtnCall = (Button) findViewById(R.id.btn_call);

		mBtnStamp.setId(ID_STAMP);
		mBtnCoupon.setId(ID_COUPON);
		mBtnSetting.setId(ID_SETTING);
		mBtnHome.setId(ID_HOME);
		mBtnLogin.setId(ID_LOGINOUT);
		mBtnCall.setId(ID_CALL);

		mBtnStamp.setOnClickListener(this);
		mBtnCoupon.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);
		mBtnHome.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mBtnCall.setOnClickListener(this);

		if (ac.getUserId() == null) {
			mBtnLogin.setText(R.string.str_login);
		} else {
			mBtnLogin.setText(R.string.str_logout);
		}

		String appOpt = ac.getAppOpt();

		ListView listView = (ListView) findViewById(R.id.drawer_layout_list);
		listView.setDivider(null);
		adapterB = new ListViewAdapterB(this);

		if (!appOpt.contains("stamp")) {
			mBtnStamp.setVisibility(View.GONE);
		}

		if (!appOpt.contains("coupon")) {
			mBtnCoupon.setVisibility(View.GONE);
		}

        adapterB.addItem(ID_DRAWER_MENU_0, MENU_TYPE_NOR, "시공갤러리", getResources()
                .getDrawable(R.drawable.list_btn_01), false);
		if(ac.getProductType().contains("3")){
			adapterB.addItem(ID_DRAWER_MENU_ATTENDANCE, MENU_TYPE_CHECK, "출석체크", getResources()
					.getDrawable(R.drawable.list_btn_01), false);
		}

		listView.setAdapter(adapterB);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Theme C uses an expandable list whose group and child clicks both go to onItemClick;
	 * didFinishAddItem is called after the last addItem and before the adapter is set. Buttons and
	 * name label follow theme A, with stamp and coupon hidden per appOpt.
	 */
	private void init_themeC() {
		mTxtName = (TextView) findViewById(R.id.txt_name);
		mBtnHome = (Button) findViewById(R.id.btn_home);
		mBtnHome.setId(ID_HOME);
		mBtnHome.setOnClickListener(this);

		mBtnLogin = (Button) findViewById(R.id.btn_login);
		mBtnLogin.setId(ID_LOGINOUT);
		mBtnLogin.setOnClickListener(this);

		AppConfig ac = AppConfig.getInstance();
		if (ac.getUserId() == null) {
			mBtnLogin.setText(R.string.str_login);
			mTxtName.setText(R.string.str_name_login);
		} else {
			mBtnLogin.setText(R.string.str_logout);
			mTxtName.setText(ac.getUserName());
		}

		mBtnStamp = (Button) findViewById(R.id.btn_stamp);
		mBtnCoupon = (Button) findViewById(R.id.btn_coupon);
		mBtnSetting = (Button) findViewById(R.id.btn_setting);
		mBtnCall = (Button) findViewById(R.id.btn_call);

		mBtnStamp.setId(ID_STAMP);
		mBtnCoupon.setId(ID_COUPON);
		mBtnSetting.setId(ID_SETTING);
		mBtnCall.setId(ID_CALL);

		mBtnStamp.setOnClickListener(this);
		mBtnCoupon.setOnClickListener(this);
		mBtnSetting.setOnClickListener(this);
		mBtnCall.setOnClickListener(this);

		String appOpt = ac.getAppOpt();

		ExpandableListView listView = (ExpandableListView) findViewById(R.id.drawer_layout_list);
		listView.setDivider(null);
		adapterC = new ListViewAdapterC(this);

		if (!appOpt.contains("stamp")) {
			mBtnStamp.setVisibility(View.GONE);
		}

		if (!appOpt.contains("coupon")) {
			mBtnCoupon.setVisibility(View.GONE);
		}

        adapterC.addItem(ID_DRAWER_MENU_0, MENU_TYPE_NOR, "시공갤러리", getResources()
                .getDrawable(R.drawable.list_btn_01), false);
		if(ac.getProductType().contains("3")){
			adapterC.addItem(ID_DRAWER_MENU_ATTENDANCE, MENU_TYPE_CHECK, "출석체크", getResources()
					.getDrawable(R.drawable.list_btn_01), false);
		}

        adapterC.didFinishAddItem();

		listView.setAdapter(adapterC);
		// With no group indicator and group clicks consumed in onGroupClick, groups act as plain
		// menu rows.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
	}

	/**
	 * The logout page is loaded before the user id is cleared, so loadURL still wraps it with the
	 * session page for that user; clearing first would load it without the session. Afterwards id,
	 * level and seq are reset and the menu shows the logged-out labels.
	 */
	private void logoutProcess() {
		loadURL(AppConfig.getInstance().getLogoutDomain());
		AppConfig.getInstance().setUserId(null);
		AppConfig.getInstance().setUserLevel(0);
		AppConfig.getInstance().setUserSeq(0);
		onMenuChangeFromLogin(false);
	}

	/**
	 * Only one adapter exists per theme, so at most one is refreshed; the label updates check for
	 * null because theme B has no name label and theme 4 builds neither view.
	 */
	private void onMenuChangeFromLogin(boolean isLogin) {
		AppConfig ac = AppConfig.getInstance();
		
		if(adapter != null)
			adapter.notifyDataSetChanged();
		else if(adapterB !=null){
			adapterB.notifyDataSetChanged();
		}else if(adapterC !=null){
			adapterC.notifyDataSetChanged();
		}
		
		if (isLogin) {
			if (mTxtName != null)
				mTxtName.setText(ac.getUserName());
			if (mBtnLogin != null)
				mBtnLogin.setText(getString(R.string.str_logout));
		} else {
			if (mTxtName != null)
				mTxtName.setText(R.string.str_name_login);
			if (mBtnLogin != null)
				mBtnLogin.setText(getString(R.string.str_login));
		}
	}

	public void showAlertMessage(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ERROR");
		builder.setMessage(msg);
		builder.setPositiveButton("OK", null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * mLoadingDlg is null until init() runs, and onDestroy may call this before that ever
	 * happened, so a null wheel is only logged.
	 */
	public void showLoadingProgress(boolean isShow) {
		if (mLoadingDlg != null) {
			if (isShow) {
				mLoadingDlg.setVisibility(View.VISIBLE);
			} else {
				mLoadingDlg.setVisibility(View.GONE);
			}
		} else {
			Logger.e(this, "mLoadingDlg is null");
		}
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.str_quit_app);
		builder.setPositiveButton(R.string.str_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.setNegativeButton(R.string.str_cancel, null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Needs a usable camera; the scan result returns under RESULT_QR_BAR_SCAN.
	 */
	private void startZBar() {
		if (CommonUtils.isCameraAvailable(this)) {
			Intent intent = new Intent(this, ZBarScannerActivity.class);
			startActivityForResult(intent, RESULT_QR_BAR_SCAN); // QR코드 READ가 끝나면 200번으로 넘어옴
		} else {
			Toast.makeText(this, "Rear Facing Camera Unavailable",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passes the child position and the adapter's row id to onItemClick with no parent view;
	 * returning true marks the click as handled.
	 */
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		onItemClick(null, v, childPosition, id);

		return true;
	}

	/**
	 * Returning true also stops the default expand or collapse of the group.
	 */
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		onItemClick(null, v, groupPosition, id);

		return true;
	}

	/**
	 * The drawer button opens the drawer unless it is already open. Login, stamp, coupon, setting
	 * and home store a deferred action and close the drawer, and home also sets the home URL; the
	 * action itself runs in onDrawerClosed. The call button opens the call dialog directly.
	 */
	@Override
	public void onClick(View view) {
		int id = -1;
		if (view.equals(mBtnOpenDrawer)) {
			if (!mIsOpened)
				mDrawerLayout.openDrawer(mMenu);
		} else {
			id = view.getId();

			if (id == ID_LOGINOUT) {
				mClosedAction = SLIDE_CLOSE_ACTION_LOGINOUT;
				mDrawerLayout.closeDrawers();
			} else if (id == ID_STAMP) {
				mClosedAction = SLIDE_CLOSE_ACTION_STAMP;
				mDrawerLayout.closeDrawers();
			} else if (id == ID_COUPON) {
				mClosedAction = SLIDE_CLOSE_ACTION_COUPON;
				mDrawerLayout.closeDrawers();
			} else if (id == ID_SETTING) {
				mClosedAction = SLIDE_CLOSE_ACTION_SETTING;
				mDrawerLayout.closeDrawers();
			} else if (id == ID_HOME) {
				mClosedAction = SLIDE_CLOSE_ACTION_LINKPAGE;
				mUrlWillBeOpen = AppConfig.getInstance().getDomainUrl();
				mDrawerLayout.closeDrawers();
			} else if (id == ID_CALL) {
				showCallDialog();
				Logger.e(this, "call number : "
						+ AppConfig.getInstance().getTel());
			}
		}
	}

	/**
	 * Opens mUrlExWebView in an outside viewer and clears it, so each stored URL opens once.
	 */
	public void loadExWebView() {
		if (mUrlExWebView != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(mUrlExWebView));
			startActivity(intent);
			mUrlExWebView = null;
		}
	}

	/**
	 * Switches on the row id, not the position. Home and gallery keep the LINKPAGE action with a
	 * new URL, the gallery being the domain URL plus '/?doc=sub_01'; setting, coupon, stamp and
	 * attendance replace the action. ID_SNS keeps LINKPAGE with whatever URL is already pending.
	 * Unknown ids reset the action and return without closing the drawer.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Logger.d(this, "OnItemClick");

		AppConfig ac = AppConfig.getInstance();

		mClosedAction = SLIDE_CLOSE_ACTION_LINKPAGE;
		switch ((int) id) {
		case ID_HOME:
			mUrlWillBeOpen = ac.getDomainUrl();
			break;
		case ID_DRAWER_MENU_0:
			mUrlWillBeOpen = ac.getDomainUrl() + "/?doc=sub_01";
			break;
		case ID_SETTING:
			mClosedAction = SLIDE_CLOSE_ACTION_SETTING;
			break;
		case ID_COUPON:
			mClosedAction = SLIDE_CLOSE_ACTION_COUPON;
			break;
		case ID_STAMP:
			mClosedAction = SLIDE_CLOSE_ACTION_STAMP;
			break;
		case ID_SNS:
			break;
		case ID_DRAWER_MENU_ATTENDANCE:
			mClosedAction = SLIDE_CLOSE_ACTION_CHECK;
			break;			
		default:
			mClosedAction = SLIDE_CLOSE_ACTION_NONE;
			return;
		}
		mDrawerLayout.closeDrawers();
	}

	/**
	 * An empty stored number shows a notice with a single close button; otherwise confirming
	 * starts ACTION_CALL with 'tel:' plus the number, e.g. '1234' gives 'tel:1234'.
	 */
	private void showCallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if ("".equals(AppConfig.getInstance().getTel())) {
			builder.setMessage(getString(R.string.str_no_call))
					.setCancelable(false)
					.setNegativeButton(getString(R.string.str_quit),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// CANCEL
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			builder.setMessage(getString(R.string.str_question_call))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.str_ok),

					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// SUCCESS
							Intent i = new Intent(
									Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ AppConfig.getInstance().getTel()));
							startActivity(i);
						}
					})
					.setNegativeButton(getString(R.string.str_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// CANCEL
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
