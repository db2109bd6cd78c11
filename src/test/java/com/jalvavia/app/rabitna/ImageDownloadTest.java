/*
 * Tests the downloading image view against a local HTTP server that serves a PNG from the app's
 * drawables: right after startDownload the progress view shows and the image is hidden, and once
 * the bytes arrive the two swap.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalvavia.app.rabitna.ui.coupon.ImageViewWithDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageDownloadTest extends AppTestBase
{
	@Test
	public void theSpinnerShowsUntilTheImageHasDownloaded() throws Exception
	{
		byte[] png = Files.readAllBytes(new File("src/main/res/drawable/cp_icon_01.png").toPath());
		// Port 0 lets the system pick a free port, read back from getAddress to build the URL.
		HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		images.createContext("/coupon.png", ex -> {
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		images.start();
		try
		{
			ImageViewWithDownloader view = new ImageViewWithDownloader(RuntimeEnvironment.getApplication());
			ImageView image = view.findViewById(R.id.list_thumb_coupon);
			view.startDownload("http://localhost:" + images.getAddress().getPort() + "/coupon.png");
			assertEquals(View.VISIBLE, view.findViewById(R.id.img_progress).getVisibility());
			assertEquals(View.GONE, image.getVisibility());

			waitFor("the image", () -> image.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, view.findViewById(R.id.img_progress).getVisibility());
			// A width of 48 shows the shown bitmap was decoded from the served file.
			assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		}
		finally
		{
			// Stopping in finally frees the server even when an assertion fails.
			images.stop(0);
		}
	}
}
