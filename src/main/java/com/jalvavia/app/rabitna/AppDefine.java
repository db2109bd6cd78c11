package com.jalvavia.app.rabitna;

/**
 * Build-time settings of the app.
 */
public class AppDefine
{
	public static boolean SHOW_NETWORK_RAW_DATA = false;

	// Parse: the parse-server this app registers its installation with (parse-server/up.sh runs it)
	public static String PARSE_APPLICATION_ID = "rabitna";
	public static String PARSE_CLIENT_KEY = "rabitna-client-key";
	public static String PARSE_SERVER_URL = "http://localhost:1337/parse/";
}
