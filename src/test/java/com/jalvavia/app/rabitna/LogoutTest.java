package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Button;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;

public class LogoutTest extends AppTestBase
{
	@Test
	public void logoutLoadsTheLogoutPageAndClearsTheUser()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");

		tapDrawerButton(a, ID_LOGINOUT);
		AppConfig ac = AppConfig.getInstance();
		assertEquals(ac.getSessionPage("member1", ac.getLogoutDomain()), loadedUrl(a));
		assertNull(AppConfig.getInstance().getUserId());
		assertEquals(a.getString(R.string.str_login), ((Button) a.findViewById(ID_LOGINOUT)).getText().toString());
	}

	@Test
	public void aLogoutLinkLogsOutToo()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");

		WebView web = a.findViewById(R.id.drawer_layout_webview);
		// True means the client handled the link itself instead of letting the web view load it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "logout://"));
		assertTrue(loadedUrl(a).contains("doc%3Dlogout"));
		assertNull(AppConfig.getInstance().getUserId());
		assertEquals(a.getString(R.string.str_login), ((Button) a.findViewById(ID_LOGINOUT)).getText().toString());
	}
}
