/*
 * Tests the coupon list for members and for logged-out users. Helpers open the list from the
 * drawer and wait for loading to end, find a coupon's row by its code, and tap that row to read
 * the QR shown in its detail. The tests check the all and mine lists, the toast for a used coupon,
 * the detail text and the QR's encoded text, a disabled mine button when logged out, the empty
 * text, and the toast after a failed request.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.coupon.CouponInfo;
import com.jalvavia.app.rabitna.ui.coupon.CouponListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends AppTestBase
{
	static CouponListActivity openCoupons(SlidingMenuActivity a)
	{
		tapDrawerButton(a, ID_COUPON);
		CouponListActivity c = startedActivity(a, CouponListActivity.class);
		// The wait ends when the progress view is gone, which aFailedRequestEndsTheWait also
		// relies on after the shop has stopped.
		waitFor("the coupons", () -> c.findViewById(R.id.progress).getVisibility() == View.GONE);
		return c;
	}

	static int position(ListView list, String code)
	{
		for(int i = 0; i < list.getAdapter().getCount(); i++)
			if(((CouponInfo) list.getAdapter().getItem(i)).code.equals(code)) return i;
		// Throwing instead of returning -1 makes a missing code fail with its name rather than
		// click a wrong row.
		throw new AssertionError("no coupon " + code);
	}

	/** A member's coupon detail, and the QR text it shows. */
	static String couponQr(CouponListActivity c, String code) throws Exception
	{
		ListView list = c.findViewById(R.id.coupon_list);
		list.performItemClick(null, position(list, code), 0);
		return scanQr((ImageView) c.findViewById(R.id.coupon_qrcode));
	}

	@Test
	public void aMemberSeesAllAndMineAndAnUnusedCouponsDetail() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		CouponListActivity c = openCoupons(a);
		ListView list = c.findViewById(R.id.coupon_list);

		assertEquals(3, list.getAdapter().getCount()); // restrict 0 and 1, one of them expired
		list.performItemClick(null, position(list, "SUMMER20"), 0);
		// A used coupon gets a toast and its detail panel stays hidden.
		assertEquals("이미 사용된 쿠폰 입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, c.findViewById(R.id.coupon_detail_layout).getVisibility());

		// The QR text is the member's seq and the coupon code joined by "@" and encoded with the
		// app's AES key.
		assertEquals(AES256Cipher.AES_Encode("101@WELCOME10", AES256Cipher.AES_KEY), couponQr(c, "WELCOME10"));
		assertEquals(View.VISIBLE, c.findViewById(R.id.coupon_detail_layout).getVisibility());
		String desc = ((TextView) c.findViewById(R.id.coupon_desc)).getText().toString();
		assertTrue(desc, desc.startsWith("모든 메뉴 10% 할인\n사용기간 : 2026.01.01 ~ 2099.12.31"));
		assertEquals("10% 할인", ((TextView) c.findViewById(R.id.coupon_detail_amount)).getText().toString());

		c.onBackPressed();
		c.findViewById(R.id.btn_mine).performClick();
		// The mine filter leaves one coupon in the same list view.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("BIRTHDAY", ((CouponInfo) list.getAdapter().getItem(0)).code);
	}

	@Test
	public void loggedOutSeesCouponsForAllOnly()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member2", "pass5678");
		tapDrawerButton(a, ID_LOGINOUT);
		CouponListActivity c = openCoupons(a);
		ListView list = c.findViewById(R.id.coupon_list);
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(c.findViewById(R.id.btn_mine).isEnabled());
	}

	@Test
	public void noCouponsShowsTheEmptyText()
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member2", "pass5678");
		CouponListActivity c = openCoupons(a);
		c.findViewById(R.id.btn_mine).performClick();
		assertEquals(View.VISIBLE, c.findViewById(R.id.coupon_empty).getVisibility());
		assertEquals(View.GONE, c.findViewById(R.id.coupon_list).getVisibility());
	}

	@Test
	public void aFailedRequestEndsTheWait()
	{
		SlidingMenuActivity a = startApp().get();
		shop.stop();
		openCoupons(a);
		assertEquals(a.getString(R.string.str_coupon_res_4), ShadowToast.getTextOfLatestToast());
	}
}
