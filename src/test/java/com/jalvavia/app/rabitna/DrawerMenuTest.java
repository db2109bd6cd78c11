/*
 * Tests that drawer entries act once the drawer has closed: a menu item loads its page in the web
 * view, the home item loads the shop's domain, and the settings button starts the settings screen
 * for a result. A second start with skin 3 seeded checks the same for a group of the expandable
 * list.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;

import com.jalvavia.app.rabitna.ui.SettingActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;

public class DrawerMenuTest extends AppTestBase
{
	@Test
	public void entriesActOnceTheDrawerHasClosed() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout_layout);

		openDrawer(a);
		assertTrue(drawer.isDrawerOpen(Gravity.START));

		tapMenuItem(a, ID_GALLERY);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		assertEquals("http://" + shop.getDomain() + "/?doc=sub_01", loadedUrl(a));

		tapMenuItem(a, ID_HOME);
		assertEquals("http://" + shop.getDomain(), loadedUrl(a));

		tapDrawerButton(a, ID_SETTING);
		assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// skin 3 lists its entries as groups of an expandable list
		startShop(seed -> { try { app(seed).put("app_skin", 3); } catch(Exception e) { throw new RuntimeException(e); } });
		SlidingMenuActivity c = startApp().get();
		openDrawer(c);
		ExpandableListView groups = c.findViewById(R.id.drawer_layout_list);
		groups.performItemClick(null, 0, groups.getAdapter().getItemId(0));
		// The drawer must be shut before the group's page load is checked.
		frames(c);
		assertFalse(((DrawerLayout) c.findViewById(R.id.drawer_layout_layout)).isDrawerOpen(Gravity.START));
		assertEquals("http://" + shop.getDomain() + "/?doc=sub_01", loadedUrl(c));
	}
}
