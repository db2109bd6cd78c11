/*
 * Tests of logging in through the login screen. A correct login stores the user's id, seq and
 * level in AppConfig, loads the session page for the login page, shows the member's name, relabels
 * the drawer button and tags the Parse installation with the member id and level. A wrong password
 * shows a toast and leaves the screen open with no user; an empty field sends no userCheck
 * request.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.TextView;

import com.jalvavia.app.rabitna.ui.LoginActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.parse.ParseInstallation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class LoginTest extends AppTestBase
{
	@Test
	public void loginKeepsTheUserLoadsTheLoginPageAndTagsTheInstallation() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");

		AppConfig ac = AppConfig.getInstance();
		assertEquals("member1", ac.getUserId());
		assertEquals(101, ac.getUserSeq());
		assertEquals(1, ac.getUserLevel());
		assertEquals(ac.getSessionPage("member1", ac.getLoginPage("member1")), loadedUrl(a));
		assertEquals("김하나", ((TextView) a.findViewById(R.id.txt_name)).getText().toString());
		assertEquals(a.getString(R.string.str_logout), ((Button) a.findViewById(ID_LOGINOUT)).getText().toString());

		String id = ParseInstallation.getCurrentInstallation().getObjectId();
		// Tagging the installation is not immediate, so the test polls until the member id
		// appears.
		waitFor("the installation's member", () -> "member1".equals(installation(id).optString("member_id")));
		assertEquals(1, installation(id).getInt("member_level"));
	}

	@Test
	public void aWrongPasswordToastsAndStays()
	{
		SlidingMenuActivity a = startApp().get();
		LoginActivity login = submitLogin(a, "member1", "wrong");
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(a.getString(R.string.str_err_login), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(AppConfig.getInstance().getUserId());
	}

	@Test
	public void anEmptyFieldSendsNothing()
	{
		SlidingMenuActivity a = startApp().get();
		LoginActivity login = submitLogin(a, "member1", "");
		// Pending work runs first, so a userCheck request, had one been made, would be counted.
		settle();
		assertEquals(0, shop.calls("userCheck"));
		assertFalse(login.isFinishing());
	}
}
