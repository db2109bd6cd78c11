/*
 * Tests the app's handling of Parse push broadcasts. push builds the payload with title, alert,
 * type and url, sends it to the app's package and idles the main looper so the receiver runs. A
 * type 1 push starts one dialog screen whose positive button hands the URL to the main screen,
 * which loads it; a type 100 push also broadcasts a stamp-card update; with push turned off
 * nothing is started.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jalvavia.app.rabitna.ui.PushDialogActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampClientActivity;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class PushTest extends AppTestBase
{
	/** Parse's push broadcast, as the host delivers it to the app. */
	private static void push(int type, String message, String url) throws Exception
	{
		// A null url is left out of the JSON, since put with a null value removes the key.
		JSONObject data = new JSONObject().put("title", "t").put("alert", message).put("type", type).put("url", url);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, data.toString()));
		// Idling the main looper runs the receiver before the caller checks what was started.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushShowsItsDialogAndViewOpensItsPage() throws Exception
	{
		ActivityController<SlidingMenuActivity> main = startApp();
		String url = "https://" + shop.getDomain() + "/?doc=notice&no=7";
		push(1, "새 공지가 있습니다", url);

		Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PushDialogActivity.class.getName(), shown.getComponent().getClassName());
		// A one-element array lets the anonymous callback count dialog screens created from the
		// intent.
		int[] created = { 0 };
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) { if(activity instanceof PushDialogActivity) created[0]++; }
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {}
		});
		// setup runs the full create, start and resume path, so the dialog is shown.
		PushDialogActivity dialogScreen = Robolectric.buildActivity(PushDialogActivity.class, shown).setup().get();
		assertEquals(1, created[0]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(dialogScreen.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		// The message is the admin prefix string, a line break, then the alert text.
		assertEquals(dialogScreen.getString(R.string.str_push_admin) + "\n새 공지가 있습니다", shadowOf(dialog).getMessage().toString());

		tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(dialogScreen.isFinishing());
		Intent open = shadowOf(dialogScreen).getNextStartedActivity();
		assertEquals(SlidingMenuActivity.class.getName(), open.getComponent().getClassName());
		main.newIntent(open); // the running main screen gets it (single top)
		assertEquals(url, loadedUrl(main.get()));
	}

	@Test
	public void aStampPushAlsoRefreshesTheStampCard() throws Exception
	{
		startApp();
		push(100, "스탬프 적립", null);
		assertEquals(PushDialogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		boolean sent = false;
		// Every broadcast is scanned, since the push itself is among them.
		for(Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			sent |= StampClientActivity.ACTION_UPDATE_STAMP.equals(i.getAction());
		assertTrue(sent);
	}

	@Test
	public void withPushOffNothingIsShown() throws Exception
	{
		startApp();
		AppConfig.getInstance().setPushOnOff(false);
		push(1, "hello", null);
		// With push off the receiver starts no dialog screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
