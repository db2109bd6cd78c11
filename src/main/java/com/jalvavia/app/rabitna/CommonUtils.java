/*
 * Static helpers for screens. They size a spinner for the screen, check for a camera or an
 * installed package, and size the QR code. They also turn a picked Uri into a file and a file's
 * bytes into Base64 text: filePathFromUri feeds UriToFile, and that File can go to
 * fileToBase64String.
 */
package com.jalvavia.app.rabitna;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.jalvavia.app.rabitna.ui.ProgressWheel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils
{
	/** The app's look of a spinner: its bar and rim sized for the screen's density. */
	public static void setProgressWheel(Context context, ProgressWheel wheel)
	{
		// Scales the stroke by screen density: a density of 2.0 gives an 8-pixel bar and rim.
		float density = context.getResources().getDisplayMetrics().density;
		wheel.setBarWidth((int) (4 * density));
		wheel.setRimWidth((int) (4 * density));
	}

	public static boolean isCameraAvailable(Context context)
	{
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/** The QR code's side: three quarters of the screen's smaller side. */
	public static int getSmallDimension(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Multiplies before dividing to keep precision: a 1080x1920 screen gives 1080 * 3 / 4 =
		// 810.
		return Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4;
	}

	public static boolean isInstalledApplication(Context context, String pkg)
	{
		try
		{
			// Only the lookup matters. NameNotFoundException means the package is not installed.
			context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public static File UriToFile(Context context, Uri uri)
	{
		String path = filePathFromUri(context, uri);
		return path == null ? null : new File(path);
	}

	/** The file behind a file: Uri, or a content: Uri's DATA column. */
	public static String filePathFromUri(Context context, Uri uri)
	{
		if("content".equals(uri.getScheme()))
		{
			// Asks only for the DATA column. It returns null when there is no cursor or no row,
			// and the cursor is closed in finally.
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if(cursor == null) return null;
			try
			{
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			}
			finally
			{
				cursor.close();
			}
		}
		return uri.getPath();
	}

	public static String fileToBase64String(File file)
	{
		if(file == null) return null;
		try
		{
			InputStream in = new FileInputStream(file);
			try
			{
				// The buffer is sized to the file. The loop is needed because read may return
				// fewer bytes than asked. At end of stream it stops, and only the bytes read are
				// encoded, on one line because of NO_WRAP.
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while(read < data.length)
				{
					int n = in.read(data, read, data.length - read);
					if(n < 0) break;
					read += n;
				}
				return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
			}
			finally
			{
				in.close();
			}
		}
		catch(IOException e)
		{
			// A read failure is logged and gives null, the same result as a null file.
			Logger.e("CommonUtils", e.getMessage());
			return null;
		}
	}
}
