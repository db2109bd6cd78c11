package com.jalvavia.app.rabitna;

import android.util.Log;

/**
 * Log with a tag taken from the caller: a String, or the class of the object that logs.
 */
public class Logger
{
	private static String tag(Object tag)
	{
		if(tag instanceof String) return (String) tag;
		return tag == null ? "rabitna" : tag.getClass().getName();
	}

	public static void e(Object tag, String msg)
	{
		Log.e(tag(tag), String.valueOf(msg));
	}

	public static void d(Object tag, String msg)
	{
		Log.d(tag(tag), String.valueOf(msg));
	}

	public static void i(Object tag, String msg)
	{
		Log.i(tag(tag), String.valueOf(msg));
	}
}
