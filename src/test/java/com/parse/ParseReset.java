package com.parse;

/** Lets each Robolectric test's Application initialise Parse anew (Parse's state is static). */
public class ParseReset
{
	public static void destroy()
	{
		// the command cache that destroy() would stop never started here (no network notifier)
		Parse.eventuallyQueue = null;
		Parse.destroy();
	}
}
