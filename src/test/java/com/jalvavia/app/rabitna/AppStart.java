/*
 * Runs as a Robolectric JUnit method. It starts a local shop server, points the app's key URL at
 * it, launches the main screen and polls until the web view has loaded a page after first run. It
 * then prints the Parse installation id, the layout for the skin, the drawer's entries and the
 * loaded URL. The server is stopped in finally, even when a step throws.
 */
package com.jalvavia.app.rabitna;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.themeA.ListViewExItem;
import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import shopserver.ShopServer;

/**
 * The app's start, not a test (README): starts the shop stand-in (seed: -Dshop.seed=FILE), points
 * RPCDefine.KEY_URL at it and starts the launcher under Robolectric as a user would, then prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	/**
	 * Indexed by skin - 1: skin 2 gives "drawer_layout_activity_1". A skin outside 1..4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] LAYOUTS = { "drawer_layout_activity", "drawer_layout_activity_1", "drawer_layout_activity_2", "no_drawer_layout_activity" };

	@Test
	public void start() throws Exception
	{
		// The shop.seed system property picks the seed file, otherwise the default seed is used.
		ShopServer shop = ShopServer.start(System.getProperty("shop.seed", ShopServer.DEFAULT_SEED));
		// Set before the activity is built, so the app's first key request goes to the local
		// server.
		RPCDefine.KEY_URL = shop.getKeyUrl();
		System.out.println("shop stand-in at " + shop.getKeyUrl());
		try
		{
			SlidingMenuActivity a = Robolectric.buildActivity(SlidingMenuActivity.class).setup().get();
			String url = null;
			// Each pass runs 50 ms of main-looper time, then sleeps 20 ms so background threads
			// can post. It stops once a URL is found or after 60 s, and the url can still be
			// printed as null.
			for(long end = System.currentTimeMillis() + 60000; url == null && System.currentTimeMillis() < end; Thread.sleep(20))
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				View web = a.findViewById(R.id.drawer_layout_webview);
				// The URL counts only once first run is over, so a page loaded during first-run
				// setup is ignored.
				if(web != null && !AppConfig.getInstance().getIsAppFirstRun()) url = shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
			}
			AppConfig ac = AppConfig.getInstance();
			System.out.println("installation saved: " + ParseInstallation.getCurrentInstallation().getObjectId());
			System.out.println("skin " + ac.getAppSkin() + ": layout " + LAYOUTS[ac.getAppSkin() - 1]);
			View menu = a.findViewById(R.id.drawer_layout_menu);
			if(menu != null) printMenu(menu);
			System.out.println("web view loaded: " + url);
		}
		finally
		{
			shop.stop();
		}
	}

	/**
	 * Walks the view tree and skips GONE subtrees. It prints button texts and list titles and
	 * recurses into any other ViewGroup. ExpandableListView is checked before AdapterView because
	 * it is a subclass, and only its group titles are printed.
	 */
	private static void printMenu(View v)
	{
		if(v.getVisibility() == View.GONE) return;
		if(v instanceof Button) System.out.println("  drawer button: " + ((TextView) v).getText());
		else if(v instanceof ExpandableListView)
		{
			ExpandableListView list = (ExpandableListView) v;
			for(int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
				System.out.println("  drawer entry: " + ((ListViewExItem) list.getExpandableListAdapter().getGroup(i)).title);
		}
		else if(v instanceof AdapterView)
		{
			AdapterView<?> list = (AdapterView<?>) v;
			for(int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println("  drawer entry: " + ((ListViewExItem) list.getAdapter().getItem(i)).title);
		}
		else if(v instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printMenu(((ViewGroup) v).getChildAt(i));
	}
}
