/*
 * Tests app start-up. SlidingMenuActivity is expected to store the shop's settings in AppConfig,
 * load the shop's home page, save a Parse installation and build its drawer from the skin and
 * options in the seed's app entry. The later tests make one step fail at a time, and check what
 * still happens or which error dialog appears. The failures are a refused Parse save, a stopped
 * server, a missing RPC path and a reply that is not encrypted.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.themeA.ListViewExItem;

import org.json.JSONObject;
import org.junit.Test;


import com.parse.ParseInstallation;

public class StartTest extends AppTestBase
{
	@Test
	public void startKeepsTheKeySavesTheInstallationAndLoadsTheShop() throws Exception
	{
		org.robolectric.android.controller.ActivityController<SlidingMenuActivity> c = org.robolectric.Robolectric.buildActivity(SlidingMenuActivity.class).create();
		SlidingMenuActivity a = c.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.loading_progress).getVisibility()); // before the replies can arrive
		c.start().postCreate(null).resume().visible();
		// Waits for both the page load and the first-run flag being cleared. The flag stays set
		// when the installation save is refused, as aRefusedInstallationSaveStillBuildsTheScreen
		// checks.
		waitFor("the main screen", () -> loadedUrl(a) != null && !AppConfig.getInstance().getIsAppFirstRun());

		AppConfig ac = AppConfig.getInstance();
		// getKey returns the seed's app entry with domain replaced by the server's own host and
		// port, so the domain must match shop.getDomain().
		assertEquals(shop.getDomain(), ac.getDomain());
		assertEquals("0212345678", ac.getTel());
		assertEquals("1,3", ac.getProductType());
		assertEquals("1", ac.getMallType());
		assertEquals("http://" + shop.getDomain(), loadedUrl(a));

		// skin 1: the drawer with the stamp/coupon buttons and home, gallery, attendance listed
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_special_layout).getVisibility());
		ListView list = a.findViewById(R.id.drawer_layout_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("출석체크", ((ListViewExItem) list.getAdapter().getItem(2)).title);

		// the installation, as parse-server holds it
		String id = ParseInstallation.getCurrentInstallation().getObjectId();
		JSONObject saved = installation(id);
		// Before any login the saved installation has an empty member id and level 0.
		assertEquals("", saved.getString("member_id"));
		assertEquals(0, saved.getInt("member_level"));
		assertEquals("android", saved.getString("deviceType"));
	}

	@Test
	public void eachSkinBuildsItsScreenAndTheOptionsPickTheEntries() throws Exception
	{
		// Each pass restarts the shop with skin s, app_opt "stamp" and product_type "1". It
		// expects the stamp button shown and the coupon button hidden.
		for(int skin = 2; skin <= 4; skin++)
		{
			final int s = skin;
			startShop(seed -> { try { app(seed).put("app_skin", s).put("app_opt", "stamp").put("product_type", "1"); } catch(Exception e) { throw new RuntimeException(e); } });
			SlidingMenuActivity a = startApp().get();
			assertEquals("http://" + shop.getDomain(), loadedUrl(a));
			// Skin 4 builds no drawer layout, so only the loaded URL is checked for it.
			if(skin == 4)
			{
				assertNull(a.findViewById(R.id.drawer_layout_layout));
				continue;
			}
			assertEquals(View.VISIBLE, a.findViewById(ID_STAMP).getVisibility());
			assertEquals(View.GONE, a.findViewById(ID_COUPON).getVisibility());
			// Skin 2 uses a ListView and skin 3 an ExpandableListView under the same id. Each is
			// expected to hold a single entry or group.
			if(skin == 2) assertEquals(1, ((ListView) a.findViewById(R.id.drawer_layout_list)).getAdapter().getCount());
			else assertEquals(1, ((android.widget.ExpandableListView) a.findViewById(R.id.drawer_layout_list)).getExpandableListAdapter().getGroupCount());
		}
	}

	@Test
	public void skinOneWithoutCouponListsStampAndSettingInstead() throws Exception
	{
		startShop(seed -> { try { app(seed).put("app_opt", "stamp"); } catch(Exception e) { throw new RuntimeException(e); } });
		SlidingMenuActivity a = startApp().get();
		// With only stamp in app_opt, the stamp/coupon strip is hidden and the list starts with
		// the stamp entry and ends with the setting entry.
		assertEquals(View.GONE, a.findViewById(R.id.btn_special_layout).getVisibility());
		ListView list = a.findViewById(R.id.drawer_layout_list);
		assertEquals(ID_STAMP, list.getAdapter().getItemId(0));
		assertEquals(ID_SETTING, list.getAdapter().getItemId(list.getAdapter().getCount() - 1));
	}

	@Test
	public void aRefusedInstallationSaveStillBuildsTheScreen() throws Exception
	{
		// parse-server refuses an application id it does not know
		com.parse.ParseReset.destroy();
		com.parse.Parse.initialize(new com.parse.Parse.Configuration.Builder(org.robolectric.RuntimeEnvironment.getApplication())
				.applicationId("unknown-app").clientKey(AppDefine.PARSE_CLIENT_KEY).server(AppDefine.PARSE_SERVER_URL).build());
		SlidingMenuActivity a = org.robolectric.Robolectric.buildActivity(SlidingMenuActivity.class).setup().get();
		waitFor("the main screen", () -> loadedUrl(a) != null);
		assertEquals("http://" + shop.getDomain(), loadedUrl(a));
		// The first-run flag stays true because the installation was never saved, yet the page
		// still loaded.
		assertTrue(AppConfig.getInstance().getIsAppFirstRun());
	}

	@Test
	public void serverDownShowsTheNetworkDialog() throws Exception
	{
		// With the HTTP server stopped, the first request cannot connect, which should give
		// str_err_network.
		shop.stop();
		org.robolectric.Robolectric.buildActivity(SlidingMenuActivity.class).setup();
		waitFor("the dialog", () -> dialogMessage() != null);
		assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.str_err_network), dialogMessage().toString());
	}

	@Test
	public void notFoundShowsTheFailureDialog() throws Exception
	{
		// Points the key call at a path that no context of the shop's HttpServer matches, so it
		// answers 404. The app shows str_err_etc for this, not the network error.
		com.jalvavia.app.rabitna.network.RPCDefine.KEY_URL = "http://" + shop.getDomain() + "/webmaster/api/missing.php";
		org.robolectric.Robolectric.buildActivity(SlidingMenuActivity.class).setup();
		waitFor("the dialog", () -> dialogMessage() != null);
		assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.str_err_etc), dialogMessage().toString());
	}

	@Test
	public void aReplyThatDoesNotDecodeShowsTheFailureDialog() throws Exception
	{
		// The reply is well-formed XML-RPC, but its string is plain text rather than AES output,
		// so the app cannot decode it.
		com.sun.net.httpserver.HttpServer plain = serve("<?xml version=\"1.0\"?><methodResponse><params><param><value><string>not encoded</string></value></param></params></methodResponse>");
		try
		{
			com.jalvavia.app.rabitna.network.RPCDefine.KEY_URL = "http://localhost:" + plain.getAddress().getPort() + "/webmaster/api/xmlrpcServer.php";
			org.robolectric.Robolectric.buildActivity(SlidingMenuActivity.class).setup();
			waitFor("the dialog", () -> dialogMessage() != null);
			assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.str_err_etc), dialogMessage().toString());
		}
		finally
		{
			// stop(0) shuts the extra server at once, also when an assertion failed.
			plain.stop(0);
		}
	}
}
