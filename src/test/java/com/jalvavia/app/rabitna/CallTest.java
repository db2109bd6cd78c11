/*
 * Tests the call button: with the shop's tel set, confirming the question dialog starts an
 * ACTION_CALL intent for that number; with the tel seeded empty, a no-call message is shown
 * instead.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CallTest extends AppTestBase
{
	@Test
	public void theCallButtonCallsTheShop()
	{
		SlidingMenuActivity a = startApp().get();
		a.findViewById(ID_CALL).performClick();
		assertEquals(a.getString(R.string.str_question_call), dialogMessage().toString());
		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0212345678", call.getDataString());
	}

	@Test
	public void withoutATelThereIsNoCall() throws Exception
	{
		// The seed callback blanks the app's tel before the shop starts; checked exceptions are
		// rethrown unchecked because the lambda cannot throw them.
		startShop(seed -> { try { app(seed).put("tel", ""); } catch(Exception e) { throw new RuntimeException(e); } });
		SlidingMenuActivity a = startApp().get();
		a.findViewById(ID_CALL).performClick();
		assertEquals(a.getString(R.string.str_no_call), dialogMessage().toString());
	}
}
