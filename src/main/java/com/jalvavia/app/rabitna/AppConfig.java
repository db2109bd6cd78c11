package com.jalvavia.app.rabitna;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The app's settings and the logged-in user, kept in SharedPreferences so that they survive a
 * restart. RabitnaApplication hands it its Context at start.
 */
public class AppConfig
{
	private static final String PREFS = "rabitna_config";

	private static final String KEY_DOMAIN = "domain";
	private static final String KEY_APPLICATION_ID = "application_id";
	private static final String KEY_CLIENT_KEY = "client_key";
	private static final String KEY_APP_SKIN = "app_skin";
	private static final String KEY_APP_OPT = "app_opt";
	private static final String KEY_TEL = "tel";
	private static final String KEY_PRODUCT_TYPE = "product_type";
	private static final String KEY_MALL_TYPE = "mall_type";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_SEQ = "user_seq";
	private static final String KEY_USER_LEVEL = "user_level";
	private static final String KEY_LAST_PAGE = "last_page";
	private static final String KEY_PUSH_ON = "push_on";
	private static final String KEY_FIRST_RUN = "first_run";

	/**
	 * The one shared instance, made by the first getInstance call. That method is synchronized, so
	 * two threads calling it at once still get the same object.
	 */
	private static AppConfig sInstance = null;

	private SharedPreferences mPrefs;
	/**
	 * RPC call counter kept only in memory, so it starts again at 0 in each new process.
	 */
	private int mRPCIndex = 0;

	public static synchronized AppConfig getInstance()
	{
		if(sInstance == null) sInstance = new AppConfig();
		return sInstance;
	}

	public void setContext(Context context)
	{
		mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Pre-increment under the lock gives each caller its own number: the first call returns 1, the
	 * next 2, and so on.
	 */
	public synchronized int getRPCIndex()
	{
		return ++mRPCIndex;
	}

	private String getString(String key, String def)
	{
		return mPrefs.getString(key, def);
	}

	/**
	 * A null value removes the key, so the getter falls back to its default. For example,
	 * setUserId(null) makes getUserId return null. commit() writes synchronously.
	 */
	private void putString(String key, String value)
	{
		if(value == null) mPrefs.edit().remove(key).commit();
		else mPrefs.edit().putString(key, value).commit();
	}

	private void putInt(String key, int value)
	{
		mPrefs.edit().putInt(key, value).commit();
	}

	// ---- the shop, from getKey

	public String getDomain() { return getString(KEY_DOMAIN, null); }
	public void setDomain(String domain) { putString(KEY_DOMAIN, domain); }

	public String getDomainUrl()
	{
		return "http://" + getDomain();
	}

	public String getUrl(String path)
	{
		return getDomainUrl() + path;
	}

	public String getApplicationId() { return getString(KEY_APPLICATION_ID, null); }
	public void setApplicationId(String id) { putString(KEY_APPLICATION_ID, id); }

	public String getClientKey() { return getString(KEY_CLIENT_KEY, null); }
	public void setClientKey(String key) { putString(KEY_CLIENT_KEY, key); }

	public int getAppSkin() { return mPrefs.getInt(KEY_APP_SKIN, 1); }
	public void setAppSkin(int skin) { putInt(KEY_APP_SKIN, skin); }

	public String getAppOpt() { return getString(KEY_APP_OPT, ""); }
	public void setAppOpt(String opt) { putString(KEY_APP_OPT, opt); }

	public String getTel() { return getString(KEY_TEL, ""); }
	public void setTel(String tel) { putString(KEY_TEL, tel); }

	public String getProductType() { return getString(KEY_PRODUCT_TYPE, ""); }
	public void setProductType(String type) { putString(KEY_PRODUCT_TYPE, type); }

	public String getMallType() { return getString(KEY_MALL_TYPE, ""); }
	public void setMallType(String type) { putString(KEY_MALL_TYPE, type); }

	// ---- the user

	public String getUserId() { return getString(KEY_USER_ID, null); }
	public void setUserId(String id) { putString(KEY_USER_ID, id); }

	/**
	 * The name counts only while a user id is stored. After setUserId(null) this returns null even
	 * if a name is still saved.
	 */
	public String getUserName() { return getUserId() == null ? null : getString(KEY_USER_NAME, null); }
	public void setUserName(String name) { putString(KEY_USER_NAME, name); }

	public int getUserSeq() { return mPrefs.getInt(KEY_USER_SEQ, 0); }
	public void setUserSeq(int seq) { putInt(KEY_USER_SEQ, seq); }

	public int getUserLevel() { return mPrefs.getInt(KEY_USER_LEVEL, 0); }
	public void setUserLevel(int level) { putInt(KEY_USER_LEVEL, level); }

	// ---- the app

	public String getLastPage() { return getString(KEY_LAST_PAGE, null); }
	public void setLastPage(String url) { putString(KEY_LAST_PAGE, url); }

	/**
	 * Push counts as on until someone stores false.
	 */
	public boolean getPushOnOff() { return mPrefs.getBoolean(KEY_PUSH_ON, true); }
	public void setPushOnOff(boolean on) { mPrefs.edit().putBoolean(KEY_PUSH_ON, on).commit(); }

	/**
	 * Reads true until setAppRan stores false.
	 */
	public boolean getIsAppFirstRun() { return mPrefs.getBoolean(KEY_FIRST_RUN, true); }
	public void setAppRan() { mPrefs.edit().putBoolean(KEY_FIRST_RUN, false).commit(); }

	// ---- the site's member pages

	public String getLoginPage(String userId)
	{
		// Uri.encode escapes the id, so characters such as & or a space cannot break the query
		// string.
		return getDomainUrl() + "/member.php?doc=login&id=" + Uri.encode(userId);
	}

	public String getJoinPage()
	{
		return getDomainUrl() + "/member.php?doc=join";
	}

	public String getFindPage()
	{
		return getDomainUrl() + "/member.php?doc=find";
	}

	/** A page that opens the user's session on the site, then goes on to url. */
	public String getSessionPage(String userId, String url)
	{
		// Both values are escaped. The url becomes one query value: "/a?b=1" is sent as
		// "%2Fa%3Fb%3D1".
		return getDomainUrl() + "/member.php?doc=session&id=" + Uri.encode(userId) + "&url=" + Uri.encode(url);
	}

	public String getLogoutDomain()
	{
		return getDomainUrl() + "/member.php?doc=logout";
	}
}
