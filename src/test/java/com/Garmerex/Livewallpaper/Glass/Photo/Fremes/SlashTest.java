/*
 * Tests the launcher screen, Slash, by driving it the way a user would, through the helpers in
 * Screens. Each test opens a fresh Slash from the package's launch intent, clicks its views or
 * calls its methods, then checks the activity it starts next, the latest toast or dialog, or the
 * app-wide fields in Global. Global.tmpbitmap carries the chosen picture from Slash to the editor,
 * so its size shows what Slash did to it. The feed test has to set Global.TicktostartURL before
 * Slash is opened, because the grid is already expected to be full by the time open returns.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wallpaper.adnetwork.ExitHelpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

public class SlashTest extends Screens {

	@Test
	public void launcherShowsCameraAlbumAndSavedButtons() throws Exception {
		Slash slash = slash();
		// isShown is true only if the view and every parent above it are visible, so a button
		// inside a hidden container fails this check.
		for (int id : new int[] { R.id.btn_camera, R.id.btn_album, R.id.btn_save }) {
			assertTrue(slash.findViewById(id).isShown());
		}
	}

	@Test
	public void albumPictureOpensTheEditorScaledDownAndANonPictureIsRefused() throws Exception {
		// A 3000×100 picture should come out as 750×25. That is a quarter in each direction, so
		// the 30:1 aspect ratio is kept.
		Intent editor = pick(slash(), Uri.fromFile(file("big.png", picture(3000, 100))));
		assertOpens(Before_Main.class, editor);
		assertEquals(750, Global.tmpbitmap.getWidth());
		assertEquals(25, Global.tmpbitmap.getHeight());

		File text = new File(app.getCacheDir(), "notes.txt");
		FileOutputStream out = new FileOutputStream(text);
		out.write("no picture".getBytes());
		out.close();
		// A text file cannot be decoded as a picture, so Slash starts nothing after its toast, and
		// pick's final next() gives null.
		assertNull(pick(slash(), Uri.fromFile(text)));
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPictureOpensTheEditorWithStorageMountedOrNot() throws Exception {
		Slash slash = slash();
		// With storage mounted, the camera is asked to write to a file named Slash.TEMP_NAME in
		// the external storage root. shoot returns the EXTRA_OUTPUT Uri that Slash sent.
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				Slash.TEMP_NAME)), shoot(slash));
		assertOpens(Before_Main.class, next(slash));

		// With storage removed, a new Slash asks the camera for the internal provider's content
		// Uri instead of a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		slash = slash();
		assertEquals(InternalStorageContentProvider.CONTENT_URI, shoot(slash));
		assertOpens(Before_Main.class, next(slash));
		// The picture written by shoot is 40 pixels wide and reaches the editor unscaled.
		assertEquals(40, Global.tmpbitmap.getWidth());
	}

	@Test
	public void savedButtonShowsTheSavedPictures() throws Exception {
		Slash slash = slash();
		// The click comes before the file is written, and First_save1 is built only at open. A
		// count of 1 therefore shows that the folder is read when the screen is created, not when
		// the button is clicked.
		click(slash, R.id.btn_save);
		dcim().mkdirs();
		picture(10, 10).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(new File(dcim(), "saved.png")));
		First_save1 saved = open(next(slash));
		assertEquals(1, ((GridView) saved.findViewById(R.id.grid_saved)).getAdapter().getCount());
	}

	@Test
	public void feedListsTheOtherAppsWhoseTapOpensTheirLink() throws Exception {
		final ByteArrayOutputStream icon = new ByteArrayOutputStream();
		picture(8, 8).compress(Bitmap.CompressFormat.PNG, 100, icon);
		final StringBuilder feed = new StringBuilder("<apps>");
		// Port 0 lets the system pick a free port. The base address is read only after the server
		// is created, so it includes that port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		for (int i = 0; i < 8; i++) {
			// Entry 2 points to this app's own package. The test below expects that position to
			// show App 6 instead, while the count stays at 8.
			String link = i == 2 ? "market://details?id=" + app.getPackageName()
					: "market://details?id=app" + i;
			feed.append("<item><id>" + i + "</id><name>App " + i + "</name><Applink>" + link
					+ "</Applink><iconlink>" + base + "/icon" + i + ".png</iconlink></item>");
		}
		feed.append("</apps>");
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// The handler tells icon requests from the feed request by the path suffix, so one
				// context serves both.
				byte[] body = exchange.getRequestURI().getPath().endsWith(".png")
						? icon.toByteArray() : feed.toString().getBytes();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		Global.TicktostartURL = base + "/feed.xml";
		try {
			Slash slash = slash();
			GridView grid = (GridView) slash.findViewById(R.id.gridView1);
			assertEquals(8, grid.getAdapter().getCount());
			// getView starts the icon load, and idle runs its result on the main looper so the
			// drawable is set before it is checked.
			View row = grid.getAdapter().getView(0, null, grid);
			idle();
			assertEquals("App 0", ((TextView) row.findViewById(R.id.appname)).getText());
			assertNotNull(((ImageView) row.findViewById(R.id.appicon)).getDrawable());
			row.performClick();
			Intent open = next(slash);
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("market://details?id=app0", open.getDataString());

			View own = grid.getAdapter().getView(2, null, grid);
			assertEquals("App 6", ((TextView) own.findViewById(R.id.appname)).getText());
			own.performClick();
			assertEquals("market://details?id=app6", next(slash).getDataString());

			// Without a store app, the https store link opens instead.
			shadowOf(app).checkActivities(true);
			Intent web = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=app0"));
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(web,
					new android.content.pm.ResolveInfo());
			row.performClick();
			assertEquals(web.getData(), next(slash).getData());
		} finally {
			// Stopping in finally means a failed assertion does not leave the server running.
			server.stop(0);
		}
	}

	@Test
	public void backOpensTheExitScreenOrAsksWithoutANetwork() throws Exception {
		Slash slash = slash();
		slash.onBackPressed();
		// Robolectric reports an active network by default, so back goes straight to the exit
		// screen.
		assertOpens(ExitHelpActivity.class, next(slash));

		slash = slash();
		// With no active network, back should ask first and only finish once the positive button
		// is pressed.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		slash.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertFalse(slash.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(slash.isFinishing());
	}

	@Test
	public void cropDialogRotatesAndSavesASquare() throws Exception {
		Slash slash = slash();
		// show_box works on Global.tmpbitmap, so the test sets a 30×20 picture there directly.
		Global.tmpbitmap = picture(30, 20);
		slash.show_box();
		idle();
		Dialog crop = ShadowDialog.getLatestDialog();
		crop.findViewById(R.id.btn_rotate).performClick();
		// Rotating swaps the sides, from 30×20 to 20×30, which is a quarter turn.
		assertEquals(20, Global.tmpbitmap.getWidth());
		assertEquals(30, Global.tmpbitmap.getHeight());
		crop.findViewById(R.id.btn_save).performClick();
		assertOpens(Before_Main.class, next(slash));
		// Saving crops to a square whose side is half of Global.width.
		assertEquals(Global.width / 2, Global.tmpbitmap.getWidth());
		assertEquals(Global.width / 2, Global.tmpbitmap.getHeight());
	}

	@Test
	public void base64RoundTripsAPictureAndStreamsAreCopiedWhole() throws Exception {
		Bitmap picture = picture(20, 10);
		// sameAs compares every pixel. Because picture() gives each pixel a different value from
		// its neighbours, a shifted or reordered decode would fail here.
		assertTrue(picture.sameAs(Slash.re_sixty_four(Slash.to_sixty_four(picture))));
		byte[] data = new byte[3000];
		// Only the last byte is non-zero, so a copy that drops or zero-fills the tail of the
		// stream fails.
		data[2999] = 7;
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		Slash.copy_stream(new ByteArrayInputStream(data), copy);
		assertArrayEquals(data, copy.toByteArray());
	}
}
