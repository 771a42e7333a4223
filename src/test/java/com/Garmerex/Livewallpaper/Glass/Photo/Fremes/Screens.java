package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Walks the app as its user does: each screen is built from the intent that the one before started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screens {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	Slash slash() throws Exception {
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Album: the user picks the file at uri; returns what Slash starts then. */
	static Intent pick(Slash slash, Uri uri) {
		click(slash, R.id.btn_album);
		Intent request = next(slash);
		assertEquals(Intent.ACTION_PICK, request.getAction());
		shadowOf(slash).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
		return next(slash);
	}

	/** Camera: the camera writes a picture where Slash asks; returns the Uri it was asked for. */
	Uri shoot(Slash slash) throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(slash, R.id.btn_camera);
		Intent capture = next(slash);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		OutputStream out = app.getContentResolver().openOutputStream(output);
		picture(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(slash).receiveResult(capture, Activity.RESULT_OK, null);
		idle();
		return output;
	}

	/**
	 * The media scanner, which Android asks to turn a camera's file:// output into its own Uri at
	 * target SDK 22; this one hands the file's own Uri back.
	 */
	public static class MediaScanner extends InternalStorageContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}
	}

	Before_Main beforeMain() throws Exception {
		return open(pick(slash(), Uri.fromFile(file("photo.png", picture(60, 40)))));
	}

	MainActivity mainActivity() throws Exception {
		Before_Main editor = beforeMain();
		click(editor, R.id.img_text);
		return open(next(editor));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** A picture whose pixels all differ from their neighbours. */
	static Bitmap picture(int w, int h) {
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			px[i] = Color.rgb(i * 7 % 256, i * 13 % 256, i * 29 % 256);
		}
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	File file(String name, Bitmap picture) throws Exception {
		File f = new File(app.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(f);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	static Bitmap drawn(View view) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	static File dcim() {
		return new File(Environment.getExternalStorageDirectory(), "DCIM/Photo Frames");
	}

	/**
	 * With a file where the folder goes, save says it failed and the editor stays. Then save, with
	 * its task on a thread of its own as Android runs it, writes one PNG of the view's size and
	 * opens the saved pictures; a view added to composed notes a draw on that thread.
	 */
	static void assertSaves(Activity editor, ViewGroup composed) throws Exception {
		dcim().getParentFile().mkdirs();
		dcim().createNewFile();
		click(editor, R.id.img_save);
		assertNull(next(editor));
		assertEquals("Image not saved !!!", ShadowToast.getTextOfLatestToast());
		dcim().delete();

		final boolean[] drawnOff = { false };
		composed.addView(new View(editor) {
			@Override
			protected void onDraw(Canvas canvas) {
				drawnOff[0] |= Looper.myLooper() != Looper.getMainLooper();
			}
		}, 10, 10);
		idle();
		ExecutorService thread = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(thread);
		click(editor, R.id.img_save);
		thread.shutdown();
		thread.awaitTermination(10, TimeUnit.SECONDS);
		idle();
		assertFalse(drawnOff[0]);
		File[] saved = dcim().listFiles();
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(composed.getWidth(), png.getWidth());
		assertEquals(composed.getHeight(), png.getHeight());
		assertOpens(First_save1.class, next(editor));
	}

	/** When MediaStore refuses the picture (MediaScanner inserts nothing), share says so and starts no chooser. */
	static void assertShareFails(Activity editor) {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(editor, R.id.img_share);
		assertNull(next(editor));
		assertEquals("Image not shared !!!", ShadowToast.getTextOfLatestToast());
	}

	/** Share started a chooser sending a picture that MediaStore holds. */
	static void assertShared(Activity editor) {
		Intent chooser = next(editor);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
	}
}
