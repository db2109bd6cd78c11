/*
 * Shared assertion that a screen launched the ZBar scanner for a result, used before
 * RedeemCouponTest fakes the reply.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

import org.robolectric.shadows.ShadowActivity;

class ShadowActivityAssert
{
	/** The screen started the scanner for its result (request 200). */
	static void startedScanner(Activity screen)
	{
		ShadowActivity.IntentForResult request;
		do
		{
			// Skips other queued start-for-result intents; a null means the queue ran out without
			// the scanner.
			request = shadowOf(screen).getNextStartedActivityForResult();
			assertNotNull("the scanner was not started", request);
		}
		while(!ZBarScannerActivity.class.getName().equals(request.intent.getComponent().getClassName()));
		assertEquals(200, request.requestCode);
	}
}
