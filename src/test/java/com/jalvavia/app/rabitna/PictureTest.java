/*
 * Tests the web page's gallery bridge: on the shop's page, openGallery starts a pick for a result
 * with request code 400, and the picked file's path is written into the named element's src by a
 * javascript: URL. On a page of another site the bridge starts nothing.
 */
package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

public class PictureTest extends AppTestBase
{
	@Test
	public void thePickedPicturesPathBecomesTheElementsSource() throws Exception
	{
		SlidingMenuActivity a = startApp().get();
		WebView web = a.findViewById(R.id.drawer_layout_webview);
		shadowOf(web).getWebViewClient().onPageStarted(web, loadedUrl(a), null); // the web view starts the shop's page
		a.openGallery("profile", "photo_1");

		ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(400, picker.requestCode);
		// The pick intent travels inside the outer intent's EXTRA_INTENT.
		assertEquals(Intent.ACTION_PICK, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		File picture = File.createTempFile("picked", ".png");
		// The picked file is a copy of a drawable placed in a temp file, so it exists on disk.
		Files.copy(new File("src/main/res/drawable/stamp.png").toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		String script = "javascript:$(\"#photo_1\").attr(\"src\",\"" + picture.getPath() + "\");";
		// The path reaches the page only after the result is handled, so the script is polled for.
		waitFor("the script", () -> script.equals(loadedUrl(a)));

		// a page of another site may not use the bridge
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://example.com/", null);
		a.openGallery("profile", "photo_1");
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}
}
