/*
 * Tests that the join and find buttons on the login screen finish it and, once its result reaches
 * the main screen, load the configured join or find page there.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import com.jalvavia.app.rabitna.ui.LoginActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;

public class JoinFindTest extends AppTestBase
{
	@Test
	public void joinAndFindOpenTheirPagesInTheMainScreen()
	{
		SlidingMenuActivity a = startApp().get();
		AppConfig ac = AppConfig.getInstance();

		tapDrawerButton(a, ID_LOGINOUT);
		LoginActivity login = startedActivity(a, LoginActivity.class);
		login.findViewById(R.id.login_btn_join).performClick();
		assertTrue(login.isFinishing());
		// The main screen loads the page only when this result is delivered to it.
		returnResult(login, a);
		assertEquals(ac.getJoinPage(), loadedUrl(a));

		tapDrawerButton(a, ID_LOGINOUT);
		login = startedActivity(a, LoginActivity.class);
		login.findViewById(R.id.login_btn_find_idpw).performClick();
		returnResult(login, a);
		assertEquals(ac.getFindPage(), loadedUrl(a));
	}
}
