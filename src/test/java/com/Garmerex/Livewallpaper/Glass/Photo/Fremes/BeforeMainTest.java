/*
 * Robolectric tests of the photo editor Before_Main and of ImageFilters. They cover dragging,
 * zooming and turning the photo, the frame and effect pickers, save, share, the way on to
 * MainActivity and back to Slash, and the pixel rules of the filters. touch builds multi-finger
 * events and is also used by MainActivityTest. mapped reads back where a picture point is shown.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BeforeMainTest extends Screens {

	/** A touch event with a finger at each x, y pair. */
	static MotionEvent touch(int action, float... xy) {
		// Coordinates come in x, y pairs, so n fingers need 2n values. A trailing odd value is
		// dropped by the integer division.
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < fingers.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are all zero and both
		// precisions are one. Only the action, finger count and positions carry meaning.
		return MotionEvent.obtain(0, 0, action, fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Runs a picture point through the view's current image matrix to find where it appears on
	 * screen.
	 */
	static float[] mapped(ImageView view, float x, float y) {
		float[] point = { x, y };
		view.getImageMatrix().mapPoints(point);
		return point;
	}

	@Test
	public void oneFingerMovesThePhotoTwoZoomAndTurnIt() throws Exception {
		ImageView photo = (ImageView) beforeMain().findViewById(R.id.img1);
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 40));
		// The drag adds (60 − 10, 40 − 10) = (50, 30) to the matrix, so the picture's origin shows
		// at 50, 30.
		assertEquals(50, mapped(photo, 0, 0)[0], 0.01);
		assertEquals(30, mapped(photo, 0, 0)[1], 0.01);

		// Resetting to identity lets the zoom checks start from a known matrix.
		photo.setImageMatrix(new Matrix());
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index 1 sits in the bits from 8 up and marks the second finger going down.
		// The fingers are 100 apart with their midpoint at 150, 100.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		// The spacing grows from 100 to 200, so the scale is 2 about x = 150, and x 200 maps to
		// 150 + 2 × 50.
		assertEquals(250, mapped(photo, 200, 100)[0], 0.01); // twice as far from the midpoint
		// Each move restarts from the matrix saved at pointer-down. The spacing is back to 100
		// (scale 1), and the angle goes from atan2(0, −100) = 180° to atan2(−100, 0) = −90°. That
		// −270° turn is a quarter turn, taking 200, 100 to 150, 150.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
		float[] turned = mapped(photo, 200, 100);
		assertEquals(150, turned[0], 0.01); // a quarter turn about the midpoint
		assertEquals(150, turned[1], 0.01);
	}

	@Test
	public void chosenFrameLiesOverThePhoto() throws Exception {
		Before_Main editor = beforeMain();
		click(editor, R.id.img_main_frame);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.imageView2).performClick();
		picker.findViewById(R.id.imageView2).performClick();
		picker.findViewById(R.id.imageView1).performClick();
		picker.findViewById(R.id.img).performClick();
		assertFalse(picker.isShowing());
		// The frame is read back as img2's background, and sameAs compares it pixel by pixel with
		// big[1] decoded. So the taps above must leave index 1 chosen when img confirms.
		Bitmap frame = ((BitmapDrawable) editor.findViewById(R.id.img2).getBackground()).getBitmap();
		assertTrue(frame.sameAs(BitmapFactory.decodeResource(editor.getResources(), Global.big[1])));
	}

	@Test
	public void effectOfThePageShowsOnThePhotoAndPageZeroTheOriginal() throws Exception {
		Before_Main editor = beforeMain();
		// Held before any effect runs, so both pages are compared with the untouched photo.
		Bitmap photo = Global.tmpbitmap;
		ImageView shown = (ImageView) editor.findViewById(R.id.img1);
		// Page 19 must show applyInvertEffect of the photo and page 0 the photo itself. Running
		// page 0 second shows that effects do not stack on the one shown before.
		for (int page : new int[] { 19, 0 }) {
			click(editor, R.id.img_main_effect);
			Dialog picker = ShadowDialog.getLatestDialog();
			((ViewPager) picker.findViewById(R.id.imagephoto)).setCurrentItem(page);
			picker.findViewById(R.id.img).performClick();
			idle();
			Bitmap effect = ((BitmapDrawable) shown.getDrawable()).getBitmap();
			assertTrue(effect.sameAs(page == 0 ? photo : new ImageFilters().applyInvertEffect(photo)));
		}
	}

	@Test
	public void saveWritesTheFramedPhotoAndShowsTheSavedPictures() throws Exception {
		Before_Main editor = beforeMain();
		assertSaves(editor, (ViewGroup) editor.findViewById(R.id.main_frame));
	}

	@Test
	public void shareSendsTheFramedPhoto() throws Exception {
		Before_Main editor = beforeMain();
		click(editor, R.id.img_share);
		assertShared(editor);
		assertShareFails(editor);
	}

	@Test
	public void textAndStickerHandASnapshotToTheTextEditorAndBackGoesToTheStart() throws Exception {
		for (int button : new int[] { R.id.img_text, R.id.img_sticker }) {
			// Cleared first, so assertNotNull proves this click stored a new snapshot rather than
			// one left from the previous pass.
			Global.tmpbitmap2 = null;
			Before_Main editor = beforeMain();
			click(editor, button);
			assertNotNull(Global.tmpbitmap2);
			assertOpens(MainActivity.class, next(editor));
		}
		Before_Main editor = beforeMain();
		editor.onBackPressed();
		assertOpens(Slash.class, next(editor));
	}

	@Test
	public void filtersMakeNewPicturesByTheirRules() {
		ImageFilters filters = new ImageFilters();
		// The copy is taken before any filter runs and compared at the end, which checks that no
		// filter altered its source.
		Bitmap photo = picture(16, 16), before = photo.copy(Bitmap.Config.ARGB_8888, false);
		Bitmap grey = filters.applyGreyscaleEffect(photo);
		Bitmap red = filters.applyColorFilterEffect(photo, 255, 0, 0);
		Bitmap bright = filters.applyBrightnessEffect(photo, 80);
		Bitmap black = filters.applyBlackFilter(photo);
		for (int i = 0; i < 256; i++) {
			// i walks all 256 pixels of the 16 by 16 picture; for example, i = 37 is x 5, y 2.
			int x = i % 16, y = i / 16, c = photo.getPixel(x, y);
			int g = grey.getPixel(x, y), r = red.getPixel(x, y);
			assertTrue(Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));
			// Factors 255/255 = 1 for red and 0 for green and blue leave only red. Color.rgb
			// carries alpha 255, so this matches only opaque pixels.
			assertEquals(Color.rgb(Color.red(c), 0, 0), r);
			// Brightness adds 80 and clamp caps at 255: blue 100 becomes 180, and blue 200 becomes
			// 255.
			assertEquals(Math.min(255, Color.blue(c) + 80), Color.blue(bright.getPixel(x, y)));
			assertTrue(black.getPixel(x, y) == Color.BLACK || black.getPixel(x, y) == Color.WHITE);
		}
		// XOR with 0x00ffffff twice restores each colour and never touches alpha.
		assertTrue(photo.sameAs(filters.applyInvertEffect(filters.applyInvertEffect(photo))));
		// With radius 8, pixel 0, 0 lies outside the rounded corner and stays transparent, while
		// 8, 8 lies inside the filled area.
		assertEquals(0, Color.alpha(filters.applyRoundCornerEffect(photo, 8).getPixel(0, 0)));
		assertEquals(255, Color.alpha(filters.applyRoundCornerEffect(photo, 8).getPixel(8, 8)));
		// Blur, sharpen and smooth weigh a flat picture to itself.
		Bitmap flat = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The kernels sum to their divisors: 16 over 16, 9 − 8 = 1 over 1, and 100 + 8 over 108.
		// The border clamps repeat edge pixels, so even the corners keep the flat colour.
		flat.eraseColor(Color.rgb(100, 150, 200));
		assertTrue(flat.sameAs(filters.applyGaussianBlurEffect(flat)));
		assertTrue(flat.sameAs(filters.applyMeanRemovalEffect(flat)));
		assertTrue(flat.sameAs(filters.applySmoothEffect(flat, 100)));
		assertTrue(photo.sameAs(before));
	}
}
