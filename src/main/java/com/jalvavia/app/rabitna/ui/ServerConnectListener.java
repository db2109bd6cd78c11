/*
 * Callback for the end of the server key request, carrying a success flag and an error code.
 */
package com.jalvavia.app.rabitna.ui;

public interface ServerConnectListener {
	public void onServerConnectComplete(boolean result, int errCode);
}
