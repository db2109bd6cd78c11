package com.jalvavia.app.rabitna;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Each test gets a fresh shop stand-in from the seed file and a fresh app; parse-server runs on
 * this machine (parse-server/up.sh).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected ShopServer shop;

	@Before
	public void startShop() throws Exception
	{
		shop = ShopServer.start(ShopServer.DEFAULT_SEED);
		RPCDefine.KEY_URL = shop.getKeyUrl();
	}

	@After
	public void stopShop()
	{
		shop.stop();
		ParseReset.destroy();
	}

	/** Runs the main looper (the host's part) until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 30000;
		while(System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if(condition.getAsBoolean()) return;
			try { Thread.sleep(20); } catch(InterruptedException e) { return; }
		}
		fail("timed out waiting for " + what);
	}

	protected static String loadedUrl(Activity a)
	{
		WebView web = a.findViewById(R.id.drawer_layout_webview);
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	/** Starts the launcher and waits for its main screen to load a page. */
	protected static ActivityController<SlidingMenuActivity> startApp()
	{
		ActivityController<SlidingMenuActivity> c = Robolectric.buildActivity(SlidingMenuActivity.class).setup();
		waitFor("the main screen", () -> loadedUrl(c.get()) != null && AppConfig.getInstance().getIsAppFirstRun() == false);
		return c;
	}
}
