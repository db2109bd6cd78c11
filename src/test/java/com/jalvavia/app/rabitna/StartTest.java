package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;

public class StartTest extends AppTestBase
{
	@Test
	public void startLoadsTheShopAndBuildsSkinOne()
	{
		SlidingMenuActivity a = startApp().get();
		assertEquals("http://" + shop.getDomain(), loadedUrl(a));
	}
}
