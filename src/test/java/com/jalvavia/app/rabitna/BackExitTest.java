/*
 * Robolectric tests of the main screen's back key and of its return after time away. Back presses
 * work in stages: an open drawer closes, a web view with history goes back, and with no history a
 * quit dialog appears whose positive button finishes the screen. The screen is then stopped and
 * restarted across main-looper time to check that the last page is reloaded after sixteen minutes
 * away but not after ten.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class BackExitTest extends AppTestBase
{
	@Test
	public void backClosesTheDrawerThenGoesBackThenAsksToQuit()
	{
		SlidingMenuActivity a = startApp().get();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout_layout);
		WebView web = a.findViewById(R.id.drawer_layout_webview);

		openDrawer(a);
		a.onBackPressed();
		frames(a);
		assertFalse(drawer.isDrawerOpen(Gravity.START));

		shadowOf(web).setCanGoBack(true);
		a.onBackPressed();
		// One goBack call shows that the history stage took this press, not the drawer or the
		// dialog.
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shadowOf(web).setCanGoBack(false);
		a.onBackPressed();
		assertEquals(a.getString(R.string.str_quit_app), dialogMessage().toString());
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	// instrumented so that the screen's clock is the host's, which the test moves on
	@Test
	@Config(instrumentedPackages = "com.jalvavia.app.rabitna.ui")
	public void afterFifteenMinutesAwayTheLastPageReloads()
	{
		ActivityController<SlidingMenuActivity> c = startApp();
		SlidingMenuActivity a = c.get();
		tapMenuItem(a, ID_GALLERY);
		String gallery = loadedUrl(a);
		WebView web = a.findViewById(R.id.drawer_layout_webview);

		c.pause().stop();
		web.loadUrl("about:blank"); // the page moved on by itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		c.restart().resume();
		// Ten minutes away is too short, so the page the web view moved to stays.
		assertEquals("about:blank", loadedUrl(a));

		c.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
		c.restart().resume();
		// Sixteen minutes away, past the fifteen in the test's name, brings back the gallery URL
		// loaded before the page moved on.
		assertEquals(gallery, loadedUrl(a));
	}
}
