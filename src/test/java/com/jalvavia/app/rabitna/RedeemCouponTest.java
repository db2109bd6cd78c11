/*
 * Tests the admin's coupon redemption. A member's coupon QR is read from the coupon list, and the
 * admin then taps the coupon button. scan() fakes the scanner's reply, and each test waits for the
 * dialog text that matches the server's redeem result. The expected strings res_0 to res_3 follow
 * the numbering of the result field in ShopServer.redeemCoupon.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.coupon.CouponListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RedeemCouponTest extends AppTestBase
{
	/** The host's part: the camera exists, and the scanner hands back what it read. */
	static void scan(Activity screen, String text)
	{
		// First checks that the screen asked for the scanner with request 200. receiveResult then
		// hands the screen a RESULT_OK reply, as if the scanner had returned, with the read text
		// under SCAN_RESULT.
		ShadowActivityAssert.startedScanner(screen);
		shadowOf(screen).receiveResult(new Intent(screen, ZBarScannerActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", text));
	}

	static void giveCamera()
	{
		// The camera flag must be set before the coupon button is tapped. Without it the screen
		// toasts instead of starting the scanner, as withoutACameraTheScannerDoesNotStart checks.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
	}

	@Test
	public void theAdminScansAMembersCouponAndRedeemsItOnce() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		CouponListActivity coupons = CouponTest.openCoupons(a);
		// The QR is read while the member is logged in. It is then scanned twice under the admin
		// login.
		String qr = CouponTest.couponQr(coupons, "WELCOME10");
		tapDrawerButton(a, ID_LOGINOUT);
		login(a, "admin", "admin1234");
		giveCamera();

		tapDrawerButton(a, ID_COUPON);
		scan(a, qr);
		waitFor("the result", () -> a.getString(R.string.str_coupon_res_0).equals(String.valueOf(dialogMessage())));

		// Second scan of the same text. ShopServer keeps redeemed code@seq pairs in a set, so the
		// add fails and the result is 1.
		tapDrawerButton(a, ID_COUPON);
		scan(a, qr);
		waitFor("the second result", () -> a.getString(R.string.str_coupon_res_1).equals(String.valueOf(dialogMessage())));
	}

	@Test
	public void withoutACameraTheScannerDoesNotStart()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "admin", "admin1234");
		tapDrawerButton(a, ID_COUPON);
		assertEquals("Rear Facing Camera Unavailable", ShadowToast.getTextOfLatestToast());
		// Drains every start-for-result queued on the screen and checks that none of them targets
		// the scanner class.
		for(org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; )
			assertNotEquals(ZBarScannerActivity.class.getName(), r.intent.getComponent().getClassName());
	}

	@Test
	public void expiredAndUnknownCouponsSayWhy() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "admin", "admin1234");
		giveCamera();
		tapDrawerButton(a, ID_COUPON);
		// The QR text is built by hand as the AES of "member seq@code". Result 2 needs the seed's
		// SUMMER20 to be past its expiry: ShopServer counts a coupon as expired once now exceeds
		// its expire day's midnight plus 86400 seconds.
		scan(a, com.jalvavia.app.rabitna.network.AES256Cipher.AES_Encode("101@SUMMER20", com.jalvavia.app.rabitna.network.AES256Cipher.AES_KEY));
		waitFor("expired", () -> a.getString(R.string.str_coupon_res_2).equals(String.valueOf(dialogMessage())));
		tapDrawerButton(a, ID_COUPON);
		// NOSUCH matches no seed coupon code, so redeemCoupon keeps its starting result of 3.
		scan(a, com.jalvavia.app.rabitna.network.AES256Cipher.AES_Encode("101@NOSUCH", com.jalvavia.app.rabitna.network.AES256Cipher.AES_KEY));
		waitFor("no such coupon", () -> a.getString(R.string.str_coupon_res_3).equals(String.valueOf(dialogMessage())));
	}
}
