package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.jalvavia.app.rabitna.ui.SettingActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;

public class DrawerMenuTest extends AppTestBase
{
	@Test
	public void entriesActOnceTheDrawerHasClosed()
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
	}
}
