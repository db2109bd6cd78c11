package com.jalvavia.app.rabitna;

import android.app.Application;

import com.parse.Parse;

/**
 * Starts the program: hands AppConfig its Context and initialises Parse before the first screen.
 */
public class RabitnaApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		AppConfig.getInstance().setContext(this);

		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(AppDefine.PARSE_APPLICATION_ID)
				.clientKey(AppDefine.PARSE_CLIENT_KEY)
				.server(AppDefine.PARSE_SERVER_URL)
				.build());
	}
}
