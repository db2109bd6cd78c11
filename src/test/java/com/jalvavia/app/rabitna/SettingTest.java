/*
 * Tests the settings screen opened from the drawer. It covers the push toggle, which changes the
 * button icon and AppConfig and persists into a newly built screen. It also covers the help toast,
 * the policy page URL and the version dialog. Last comes the my-page button, whose label and
 * enabled state depend on the mall type and on being logged in.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageButton;

import com.jalvavia.app.rabitna.ui.SettingActivity;
import com.jalvavia.app.rabitna.ui.SimpleWebView;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestBase
{
	private static int icon(SettingActivity s)
	{
		// Returns the resource id the push icon's drawable was created from, so it can be compared
		// with R.drawable values.
		return shadowOf(((ImageButton) s.findViewById(R.id.btn_push_box)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pushHelpPagesVersionAndMyPage()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		tapDrawerButton(a, ID_SETTING);
		SettingActivity s = startedActivity(a, SettingActivity.class);

		// push: on, then off, and still off when the screen is built again
		assertEquals(R.drawable.check_b, icon(s));
		s.findViewById(R.id.btn_push).performClick();
		assertEquals(R.drawable.check_a, icon(s));
		assertFalse(AppConfig.getInstance().getPushOnOff());
		// A newly built SettingActivity reads the setting again, so check_a here shows that the
		// off state outlives the first screen.
		assertEquals(R.drawable.check_a, icon(Robolectric.buildActivity(SettingActivity.class).setup().get()));

		s.findViewById(R.id.btn_help).performClick();
		assertEquals(s.getString(R.string.str_under_consruction), ShadowToast.getTextOfLatestToast());

		s.findViewById(R.id.btn_policy).performClick();
		SimpleWebView policy = startedActivity(s, SimpleWebView.class);
		assertEquals("http://" + shop.getDomain() + "/member.php?doc=policy", shadowOf((android.webkit.WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());

		s.findViewById(R.id.btn_version).performClick();
		assertEquals("v 1.0", dialogMessage().toString());

		// mall type "1" shows my page, which opens in the main screen
		Button mypage = s.findViewById(R.id.btn_mypage);
		assertEquals(s.getString(R.string.str_mypage), mypage.getText().toString());
		mypage.performClick();
		// The my-page URL is expected in the main screen's web view only after s's result has been
		// handed to a.
		returnResult(s, a);
		assertEquals("http://" + shop.getDomain() + "/?doc=shop&sub=mypage_mypage", loadedUrl(a));
	}

	@Test
	public void anotherMallTypeModifiesAndLoggedOutDisablesIt() throws Exception
	{
		// Writes kind "2" into the seed's app entry before the shop and app start. The checked
		// JSONException is rethrown unchecked inside the lambda.
		startShop(seed -> { try { app(seed).put("kind", "2"); } catch(Exception e) { throw new RuntimeException(e); } });
		SlidingMenuActivity a = startApp().get();
		// There is no login in this test, so the button is expected to be disabled as well as
		// relabelled str_modify.
		tapDrawerButton(a, ID_SETTING);
		SettingActivity s = startedActivity(a, SettingActivity.class);
		Button mypage = s.findViewById(R.id.btn_mypage);
		assertEquals(s.getString(R.string.str_modify), mypage.getText().toString());
		assertFalse(mypage.isEnabled());
	}
}
