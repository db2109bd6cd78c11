/*
 * Tests the admin's stamp screen. openAsAdmin logs in as admin, grants the camera and opens the
 * screen; a scanned QR is the AES-encoded shop id, member seq and member id joined by [TOKEN],
 * after which the member's total loads. Add and use change the shown total and disable the other
 * button, and done asks to confirm before sending, after which the result dialog and the shop's
 * stored total are checked. A foreign shop's QR, a cancelled scan, taking more than the member has
 * and a stopped shop are covered too.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampAdminActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampClientActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GiveStampsTest extends AppTestBase
{
	private StampAdminActivity openAsAdmin(SlidingMenuActivity a)
	{
		login(a, "admin", "admin1234");
		RedeemCouponTest.giveCamera();
		tapDrawerButton(a, ID_STAMP);
		return startedActivity(a, StampAdminActivity.class);
	}

	private static String total(StampAdminActivity s)
	{
		return ((TextView) s.findViewById(R.id.stamp_total)).getText().toString();
	}

	/** The scan of member2's card (4 stamps). */
	private static void scanMember2(StampAdminActivity s) throws Exception
	{
		RedeemCouponTest.scan(s, AES256Cipher.AES_Encode("sampleshop01[TOKEN]102[TOKEN]member2", AES256Cipher.AES_KEY));
		// Callers start from a loaded total, since the wait ends only when member2's four stamps
		// are shown.
		waitFor("the member's stamps", () -> total(s).equals("4"));
	}

	@Test
	public void theAdminScansAMembersCardAndGivesStamps() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		StampClientActivity card = StampCardTest.openCard(a);
		// member1's own card QR from the client screen is the scan input, so both screens are
		// checked against each other.
		String qr = scanQr(card.findViewById(R.id.stamp_qrcode));
		tapDrawerButton(a, ID_LOGINOUT);

		StampAdminActivity s = openAsAdmin(a);
		RedeemCouponTest.scan(s, qr);
		waitFor("the member's stamps", () -> total(s).equals("23"));

		s.findViewById(R.id.btn_add).performClick();
		s.findViewById(R.id.btn_add).performClick();
		// Two adds raise 23 to 25, and use is disabled once stamps are being added.
		assertEquals("25", total(s));
		assertFalse(s.findViewById(R.id.btn_use).isEnabled());

		s.findViewById(R.id.btn_done).performClick();
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitFor("the result", () -> a.getString(R.string.str_stamp_send_ok).equals(String.valueOf(dialogMessage())));
		// The shop now stores 25 for member seq 101.
		assertEquals(25, shop.stampTotal(101));
	}

	@Test
	public void useTakesTenOnlyWhenThereAreEnough() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		StampAdminActivity s = openAsAdmin(a);
		RedeemCouponTest.scan(s, AES256Cipher.AES_Encode("sampleshop01[TOKEN]101[TOKEN]member1", AES256Cipher.AES_KEY));
		waitFor("member1's stamps", () -> total(s).equals("23"));
		s.findViewById(R.id.btn_use).performClick();
		// Use subtracts ten, from 23 to 13, and then add is disabled.
		assertEquals("13", total(s));
		assertFalse(s.findViewById(R.id.btn_add).isEnabled());

		tapDrawerButton(a, ID_STAMP);
		StampAdminActivity s2 = startedActivity(a, StampAdminActivity.class);
		scanMember2(s2);
		s2.findViewById(R.id.btn_use).performClick();
		// With only four stamps use leaves the total at 4, and done then opens no dialog.
		assertEquals("4", total(s2));
		s2.findViewById(R.id.btn_done).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anotherShopsQrIsRefusedAndACancelledScanCloses() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		StampAdminActivity s = openAsAdmin(a);
		RedeemCouponTest.scan(s, AES256Cipher.AES_Encode("othershop[TOKEN]101[TOKEN]member1", AES256Cipher.AES_KEY));
		assertEquals(a.getString(R.string.str_stamp_err_1), ShadowToast.getTextOfLatestToast());
		// A foreign shop's QR never reaches the shop's checkStamp.
		assertEquals(0, shop.calls("checkStamp"));

		shadowOf(s).receiveResult(new Intent(s, ZBarScannerActivity.class), Activity.RESULT_CANCELED, new Intent());
		// A cancelled scanner result finishes the admin screen.
		assertTrue(s.isFinishing());
	}

	@Test
	public void takingMoreStampsThanTheMemberHasIsRefused() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		StampAdminActivity s = openAsAdmin(a);
		scanMember2(s);
		// Five subtractions against a total of four ask for more than the member has; the shop
		// refuses and keeps 4.
		for(int i = 0; i < 5; i++) s.findViewById(R.id.btn_sub).performClick();
		s.findViewById(R.id.btn_done).performClick();
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitFor("the refusal", () -> a.getString(R.string.str_stamp_send_fail).equals(String.valueOf(dialogMessage())));
		assertEquals(4, shop.stampTotal(102));
	}

	@Test
	public void aFailedRequestShowsTheFailure() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		StampAdminActivity s = openAsAdmin(a);
		scanMember2(s);
		s.findViewById(R.id.btn_add).performClick();
		shop.stop();
		s.findViewById(R.id.btn_done).performClick();
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitFor("the failure", () -> a.getString(R.string.str_stamp_send_fail).equals(String.valueOf(dialogMessage())));
	}
}
