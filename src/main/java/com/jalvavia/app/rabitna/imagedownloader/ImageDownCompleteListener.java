/*
 * Callback with the downloaded bitmap, which is null when result is false, and the url that was
 * asked for.
 */
package com.jalvavia.app.rabitna.imagedownloader;

import android.graphics.Bitmap;

public interface ImageDownCompleteListener
{
	void onCompleteImageDownload(boolean result, Bitmap bitmap, String url);
}
