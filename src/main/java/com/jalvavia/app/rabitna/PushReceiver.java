/*
 * Parses the JSON in a Parse push's data extra. If push is on, it opens PushDialogActivity with
 * the push's title, alert, type and url. A type-100 push also sends an update broadcast limited to
 * this app's package.
 */
package com.jalvavia.app.rabitna;

import android.content.Context;
import android.content.Intent;

import com.jalvavia.app.rabitna.ui.PushDialogActivity;
import com.jalvavia.app.rabitna.ui.stamp.StampClientActivity;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONObject;

/**
 * Receives Parse pushes: when push is on in the settings it shows the push in PushDialogActivity,
 * and a stamp push (type 100) also refreshes an open stamp card.
 */
public class PushReceiver extends ParsePushBroadcastReceiver
{
	private static final int PUSH_TYPE_UPDATE_STAMP = 100;

	@Override
	protected void onPushReceive(Context context, Intent intent)
	{
		JSONObject data;
		try
		{
			// Missing or unparseable data drops the push before the push setting is even read.
			data = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
		}
		catch(Exception e)
		{
			Logger.e(this, "push data : " + e.getMessage());
			return;
		}

		// With push off, no dialog opens and no stamp update is sent, whatever the type.
		if(!AppConfig.getInstance().getPushOnOff()) return;

		int type = data.optInt("type", 0);

		Intent dialog = new Intent(context, PushDialogActivity.class);
		// Starting an activity from a receiver's Context needs NEW_TASK, because there is no
		// current task.
		dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dialog.putExtra("push_title", data.optString("title", null));
		dialog.putExtra("push_msg", data.optString("alert", null));
		dialog.putExtra("push_type", type);
		dialog.putExtra(PushDialogActivity.PUSH_KEY_URL, data.optString("url", null));
		context.startActivity(dialog);

		if(type == PUSH_TYPE_UPDATE_STAMP)
		{
			Intent update = new Intent(StampClientActivity.ACTION_UPDATE_STAMP);
			// setPackage keeps the broadcast inside this app, so only its own receivers get the
			// update.
			update.setPackage(context.getPackageName());
			context.sendBroadcast(update);
		}
	}
}
