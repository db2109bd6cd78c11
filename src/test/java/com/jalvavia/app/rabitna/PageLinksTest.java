/*
 * Tests how the main web view's client handles links by scheme. tel: asks before starting a call;
 * sms:, mailto: and market: start their intents directly, and popup: opens its address as http;
 * kakaolink and storylink show a not-installed dialog; a page of the shop loads in the web view
 * and becomes the last page; checkattendance asks a logged-out user to log in. An apk link
 * downloads the file over an earlier copy and starts the installer.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class PageLinksTest extends AppTestBase
{
	@Test
	public void linksCallSendOpenOrLoad()
	{
		SlidingMenuActivity a = startApp().get();
		WebView web = a.findViewById(R.id.drawer_layout_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(web, "tel:0311112222"));
		assertEquals(a.getString(R.string.str_question_call), dialogMessage().toString());
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0311112222", call.getDataString());

		// Each row is the link, the expected intent action and the expected data string.
		String[][] intents = {
				{ "sms:01012345678", Intent.ACTION_SENDTO, "sms:01012345678" },
				{ "mailto:shop@example.com", Intent.ACTION_SENDTO, "mailto:shop@example.com" },
				{ "market://details?id=com.example", Intent.ACTION_VIEW, "market://details?id=com.example" },
				{ "popup://example.com/event", Intent.ACTION_VIEW, "http://example.com/event" } };
		for(String[] link : intents)
		{
			assertTrue(link[0], client.shouldOverrideUrlLoading(web, link[0]));
			Intent sent = shadowOf(a).getNextStartedActivity();
			// The link is the assertion message, so a failing row names itself.
			assertEquals(link[0], link[1], sent.getAction());
			assertEquals(link[0], link[2], sent.getDataString());
		}

		// No app for these schemes is installed on the test host, so each link ends in a dialog.
		assertTrue(client.shouldOverrideUrlLoading(web, "kakaolink://send?msg=hi"));
		assertEquals("카카오톡이 설치되지 않았습니다.", dialogMessage().toString());
		assertTrue(client.shouldOverrideUrlLoading(web, "storylink://posting?post=hi"));
		assertEquals("카카오스토리가 설치되지 않았습니다.", dialogMessage().toString());

		String page = "http://" + shop.getDomain() + "/?doc=event";
		assertTrue(client.shouldOverrideUrlLoading(web, page));
		assertEquals(page, loadedUrl(a));
		// The shop's page is also kept as AppConfig's last page.
		assertEquals(page, AppConfig.getInstance().getLastPage());

		assertTrue(client.shouldOverrideUrlLoading(web, "checkattendance://"));
		assertEquals(a.getString(R.string.str_attendance_check_need_login), dialogMessage().toString());
	}

	@Test
	public void anApkLinkDownloadsTheFileAnewAndOpensTheInstaller() throws Exception
	{
		HttpServer files = serve("new");
		File dir = new File("sdcard"); // the app's download path is relative to the working directory
		dir.mkdir();
		File apk = new File(dir, "v3mobile.apk");
		Files.write(apk.toPath(), "old".getBytes()); // an earlier download
		try
		{
			SlidingMenuActivity a = startApp().get();
			WebView web = a.findViewById(R.id.drawer_layout_webview);
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:" + files.getAddress().getPort() + "/v3mobile.apk");
			waitFor("the installer", () -> shadowOf(a).peekNextStartedActivity() != null);
			assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
			// The file holds the served bytes, so the earlier copy was overwritten rather than
			// reused.
			assertEquals("new", new String(Files.readAllBytes(apk.toPath())));
		}
		finally
		{
			files.stop(0);
			apk.delete();
			// The file goes first because a directory that still has entries cannot be deleted.
			dir.delete();
		}
	}
}
