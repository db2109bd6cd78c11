package com.jalvavia.app.rabitna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvavia.app.rabitna.network.RPCDefine;
import com.jalvavia.app.rabitna.ui.LoginActivity;
import com.jalvavia.app.rabitna.ui.SlidingMenuActivity;
import com.parse.ParseReset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shopserver.ShopServer;

/**
 * Each test gets a fresh shop stand-in from the seed file and a fresh app; parse-server runs on
 * this machine (parse-server/up.sh). The helpers play the user's and the host's parts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	// the menu's view ids (SlidingMenuActivity gives its buttons and list items these)
	static final int ID_LOGINOUT = 0, ID_STAMP = 1, ID_COUPON = 2, ID_SETTING = 3, ID_HOME = 4, ID_CALL = 6;
	static final int ID_GALLERY = 100, ID_ATTENDANCE = 210;

	protected ShopServer shop;

	@Before
	public void startShop() throws Exception
	{
		startShop(seed -> {});
	}

	/** Restarts the stand-in on the seed file as changed by edit. */
	protected void startShop(Consumer<JSONObject> edit) throws Exception
	{
		if(shop != null) shop.stop();
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(ShopServer.DEFAULT_SEED)), StandardCharsets.UTF_8));
		edit.accept(seed);
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		shop = ShopServer.start(file.getPath());
		RPCDefine.KEY_URL = shop.getKeyUrl();
	}

	protected static JSONObject app(JSONObject seed) 
	{
		return seed.optJSONObject("apps").optJSONObject("APP_ID_PLACEHOLDER");
	}

	@After
	public void stopShop()
	{
		shop.stop();
		ParseReset.destroy();
	}

	/** The app's installation as parse-server holds it (its REST API, with the master key that parse-server/up.sh gives it). */
	protected static JSONObject installation(String objectId)
	{
		try
		{
			HttpRequest get = HttpRequest.newBuilder(URI.create(AppDefine.PARSE_SERVER_URL + "installations/" + objectId))
					.header("X-Parse-Application-Id", AppDefine.PARSE_APPLICATION_ID)
					.header("X-Parse-Master-Key", "rabitna-master-key").build();
			return new JSONObject(HttpClient.newHttpClient().send(get, HttpResponse.BodyHandlers.ofString()).body());
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** A server on this machine that answers every request with 200 and the body. */
	protected static com.sun.net.httpserver.HttpServer serve(String body) throws Exception
	{
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
		server.createContext("/", ex -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
		return server;
	}

	/** Runs the main looper (the host's part) until the condition holds. */
	protected static void waitFor(String what, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 30000;
		while(System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if(condition.getAsBoolean()) return;
			try { Thread.sleep(20); } catch(InterruptedException e) { return; }
		}
		fail("timed out waiting for " + what);
	}

	/** Gives the looper time for replies that must not come. */
	protected static void settle()
	{
		for(int i = 0; i < 25; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try { Thread.sleep(20); } catch(InterruptedException e) { return; }
		}
	}

	protected static String loadedUrl(Activity a)
	{
		WebView web = a.findViewById(R.id.drawer_layout_webview);
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	/** Starts the launcher and waits for its main screen to load a page. */
	protected static ActivityController<SlidingMenuActivity> startApp()
	{
		ActivityController<SlidingMenuActivity> c = Robolectric.buildActivity(SlidingMenuActivity.class).setup();
		waitFor("the main screen", () -> loadedUrl(c.get()) != null && !AppConfig.getInstance().getIsAppFirstRun());
		return c;
	}

	/** Runs the frames that let the drawer settle (the host draws them on a device). */
	protected static void frames(Activity a)
	{
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout_layout);
		for(int i = 0; i < 60; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if(drawer != null) drawer.computeScroll();
		}
	}

	protected static void openDrawer(Activity a)
	{
		a.findViewById(R.id.btn_OpenDrawer).performClick();
		frames(a);
	}

	/** Opens the drawer and taps one of its buttons. */
	protected static void tapDrawerButton(Activity a, int id)
	{
		openDrawer(a);
		a.findViewById(id).performClick();
		frames(a);
	}

	/** Opens the drawer and taps the list entry of that id. */
	protected static void tapMenuItem(Activity a, long id)
	{
		openDrawer(a);
		ListView list = a.findViewById(R.id.drawer_layout_list);
		for(int i = 0; i < list.getAdapter().getCount(); i++)
		{
			if(list.getAdapter().getItemId(i) == id)
			{
				list.performItemClick(null, i, id);
				frames(a);
				return;
			}
		}
		fail("no menu entry " + id);
	}

	protected static <T extends Activity> T startedActivity(Activity from, Class<T> type)
	{
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The login screen from the drawer's login button, filled in and sent. */
	protected static LoginActivity submitLogin(SlidingMenuActivity main, String id, String password)
	{
		tapDrawerButton(main, ID_LOGINOUT);
		LoginActivity login = startedActivity(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_edit_id)).setText(id);
		((EditText) login.findViewById(R.id.login_edit_passwd)).setText(password);
		login.findViewById(R.id.login_btn_done).performClick();
		return login;
	}

	/** Hands a finished screen's result back to the screen that started it. */
	protected static void returnResult(Activity from, Activity to)
	{
		ShadowActivity result = shadowOf(from);
		shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void login(SlidingMenuActivity main, String id, String password)
	{
		LoginActivity login = submitLogin(main, id, password);
		waitFor("the login", login::isFinishing);
		returnResult(login, main);
	}

	protected static CharSequence dialogMessage()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage();
	}

	/** Taps a button of the dialog on screen. */
	protected static void tapDialogButton(int which)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the QR code an ImageView shows, read as a scanner would. */
	protected static String scanQr(ImageView view) throws Exception
	{
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}
}
