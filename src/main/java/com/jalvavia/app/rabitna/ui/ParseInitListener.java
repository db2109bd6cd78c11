/*
 * Callback for the end of Parse initialisation, carrying a success flag and an error code.
 */
package com.jalvavia.app.rabitna.ui;

public interface ParseInitListener {
	public void onParseInitComplete(boolean result, int errCode);
}
