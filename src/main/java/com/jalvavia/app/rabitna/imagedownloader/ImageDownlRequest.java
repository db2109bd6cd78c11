/*
 * Each execute() starts a new thread that runs run(). A failed download or decode leaves the
 * bitmap null, and the listener is still called, with result false.
 */
package com.jalvavia.app.rabitna.imagedownloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.jalvavia.app.rabitna.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at url off the main thread and reports it to the listener on the main
 * thread.
 */
public class ImageDownlRequest implements Runnable
{
	private String mUrl;
	private ImageDownCompleteListener mListener;
	private Handler mHandler;

	public ImageDownlRequest(Context context, String url, ImageDownCompleteListener listener)
	{
		mUrl = url;
		mListener = listener;
		// The Handler is bound to the main looper, so callbacks reach the main thread whatever
		// thread built this object.
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void execute()
	{
		// Starts a new thread on every call, so calling it twice downloads twice.
		new Thread(this).start();
	}

	@Override
	public void run()
	{
		Bitmap bitmap = null;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
			InputStream in = conn.getInputStream();
			try
			{
				// decodeStream returns null for bytes that are not an image, which reports false
				// without an exception.
				bitmap = BitmapFactory.decodeStream(in);
			}
			finally
			{
				// Closes the stream and disconnects even when decoding throws.
				in.close();
				conn.disconnect();
			}
		}
		catch(Exception e)
		{
			Logger.e(this, "download failed : " + mUrl + " " + e.getMessage());
		}

		final Bitmap result = bitmap;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// result is true exactly when a bitmap was decoded.
				mListener.onCompleteImageDownload(result != null, result, mUrl);
			}
		});
	}
}
