/*
 * Tests the member's stamp card. openCard opens it from the drawer and waits for the ticket count,
 * and stamp() reads which drawable each of the ten stamp buttons shows. The test then raises the
 * member's total on the server through a real RPC_adjustStamp call. A broadcast makes the card
 * reload and show the new total.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavia.app.rabitna.network.AES256Cipher;
import com.jalvavia.app.rabitna.network.RPCListener;
import com.jalvavia.app.rabitna.network.RPCParser;
import com.jalvavia.app.rabitna.network.protocols.RPC_adjustStamp;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampClientActivity;

import org.junit.Test;

public class StampCardTest extends AppTestBase
{
	static StampClientActivity openCard(SlidingMenuActivity a)
	{
		tapDrawerButton(a, ID_STAMP);
		StampClientActivity card = startedActivity(a, StampClientActivity.class);
		// The non-empty count text is taken as the sign that the stamp reply has been shown.
		waitFor("the stamps", () -> ((TextView) card.findViewById(R.id.txt_use_count)).length() > 0);
		return card;
	}

	static int stamp(StampClientActivity card, int i)
	{
		// Relies on btn_stamp_0 to btn_stamp_9 having consecutive ids, so btn_stamp_0 + i is the
		// i-th button.
		return shadowOf(((ImageButton) card.findViewById(R.id.btn_stamp_0 + i)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theCardShowsTheStampsTicketsAndQrAndRefreshesOnAnUpdate() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		login(a, "member1", "pass1234");
		StampClientActivity card = openCard(a);

		// 23 stamps: 3 filled, 2 tickets
		for(int i = 0; i < 10; i++) assertEquals("stamp " + i, i < 3 ? R.drawable.stamp : R.drawable.stamp_0 + i, stamp(card, i));
		assertEquals("사용 가능한 쿠폰 : 2", ((TextView) card.findViewById(R.id.txt_use_count)).getText().toString());

		ImageView qr = card.findViewById(R.id.stamp_qrcode);
		// The QR text is the encrypted shop, member seq and user id, joined by [TOKEN].
		assertEquals(AES256Cipher.AES_Encode("sampleshop01[TOKEN]101[TOKEN]member1", AES256Cipher.AES_KEY), scanQr(qr));
		qr.performClick();
		assertEquals(View.VISIBLE, card.findViewById(R.id.qr_expand_layout).getVisibility());
		card.findViewById(R.id.stamp_qrcode_ex).performClick();
		assertEquals(View.GONE, card.findViewById(R.id.qr_expand_layout).getVisibility());

		// the shop gives 5 stamps; the update broadcast reloads the card
		RPC_adjustStamp adjust = new RPC_adjustStamp(new RPCListener() {
			public void onFailed(int index, int resCode, String resMsg) {}
			public void onResponse(int retCode, RPCParser parser) {}
		});
		// Adds 5 to member 101's stamps on the server, taking the total from 23 to 28. The empty
		// listener ignores the reply, because the test polls shop.stampTotal instead.
		adjust.setData("sampleshop01", "member1", 101, 5);
		adjust.build();
		adjust.send();
		waitFor("the stamps given", () -> {
			try { return shop.stampTotal(101) == 28; } catch(Exception e) { return false; }
		});
		// setPackage addresses the broadcast to the app's own package. After the reload, 28 stamps
		// fill slots 0 to 7, so slot 7 turns filled while slot 8 keeps stamp_8.
		card.sendBroadcast(new Intent(StampClientActivity.ACTION_UPDATE_STAMP).setPackage(card.getPackageName()));
		waitFor("the card refreshed", () -> stamp(card, 7) == R.drawable.stamp);
		assertEquals(R.drawable.stamp_8, stamp(card, 8));
	}
}
