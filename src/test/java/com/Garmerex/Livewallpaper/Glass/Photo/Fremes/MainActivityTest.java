/*
 * Robolectric tests of the sticker and text editor MainActivity. They cover the snapshot as
 * background, adding, dragging, undoing and clearing stickers, the text dialog's fonts, colours,
 * textures and background, and save, share and back to Before_Main. The helpers draw the sticker
 * layer, the first child of fot_font, and sample or count its pixels. The expected colours come
 * from the sticker resources decoded directly.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends Screens {

	static View stickers(MainActivity editor) {
		return ((ViewGroup) editor.findViewById(R.id.fot_font)).getChildAt(0);
	}

	/** The sticker grid's cell at position is tapped. */
	static void addSticker(MainActivity editor, int position) {
		click(editor, R.id.img_sticker);
		Dialog grid = ShadowDialog.getLatestDialog();
		((AdapterView<?>) grid.findViewById(R.id.gv1)).performItemClick(null, position, position);
		assertFalse(grid.isShowing());
	}

	static int middle(MainActivity editor, int dx) {
		View layer = stickers(editor);
		// Samples the layer's drawing on its middle row, dx pixels right of centre, where a newly
		// added sticker is centred.
		return drawn(layer).getPixel(layer.getWidth() / 2 + dx, layer.getHeight() / 2);
	}

	static int sticker(int position) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				Global.sticker[position]).getPixel(48, 48);
	}

	static int painted(View view) {
		Bitmap b = drawn(view);
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++) {
			for (int y = 0; y < b.getHeight(); y++) {
				// Any alpha above zero counts, so a result of zero means the layer draws nothing
				// at all.
				n += Color.alpha(b.getPixel(x, y)) > 0 ? 1 : 0;
			}
		}
		return n;
	}

	static Dialog textDialog(MainActivity editor, String text) {
		click(editor, R.id.img_text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edittext1)).setText(text);
		idle();
		return dialog;
	}

	static void ok() {
		// Confirms whichever AlertDialog opened last, then lets queued work run before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void snapshotIsTheGroundAndAPickedStickerIsMovedByTouch() throws Exception {
		MainActivity editor = mainActivity();
		assertSame(Global.tmpbitmap2,
				((BitmapDrawable) editor.findViewById(R.id.for_bg).getBackground()).getBitmap());
		click(editor, R.id.img_sticker);
		Dialog grid = ShadowDialog.getLatestDialog();
		// cose_dig closes the grid without adding a sticker, so the layer must stay empty.
		grid.findViewById(R.id.cose_dig).performClick();
		assertFalse(grid.isShowing());
		assertEquals(0, painted(stickers(editor)));

		addSticker(editor, 0);
		assertEquals(sticker(0), middle(editor, 0));
		View layer = stickers(editor);
		float x = layer.getWidth() / 2, y = layer.getHeight() / 2;
		// Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE. The finger lands on the centred sticker
		// and drags it 100 pixels right, so the middle turns transparent and the sticker's centre
		// colour shows 100 pixels over.
		layer.dispatchTouchEvent(BeforeMainTest.touch(0, x, y));
		layer.dispatchTouchEvent(BeforeMainTest.touch(2, x + 100, y));
		assertEquals(0, Color.alpha(middle(editor, 0)));
		assertEquals(sticker(0), middle(editor, 100));
	}

	@Test
	public void finishedTextBecomesAStickerAndBlankTextNone() throws Exception {
		MainActivity editor = mainActivity();
		Dialog blank = textDialog(editor, "   ");
		// Text of three spaces counts as blank: finish closes the dialog and adds no sticker.
		blank.findViewById(R.id.finish).performClick();
		assertFalse(blank.isShowing());
		assertEquals(0, painted(stickers(editor)));

		Dialog dialog = textDialog(editor, "Hello, this is longer");
		TextView preview = (TextView) dialog.findViewById(R.id.text_1);
		// The 21-character text previews at size 20 and the 5-character "Hello" at 30, so shorter
		// text is shown larger.
		assertEquals(20, preview.getTextSize(), 0.1);
		((EditText) dialog.findViewById(R.id.edittext1)).setText("Hello");
		idle();
		assertEquals("Hello", preview.getText().toString());
		assertEquals(30, preview.getTextSize(), 0.1);
		dialog.findViewById(R.id.finish).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(painted(stickers(editor)) > 0);
	}

	@Test
	public void fontColourPickerTextureAndBackgroundStyleThePreview() throws Exception {
		MainActivity editor = mainActivity();
		Dialog dialog = textDialog(editor, "Hello");
		TextView preview = (TextView) dialog.findViewById(R.id.text_1);
		AdapterView<?> fonts = (AdapterView<?>) dialog.findViewById(R.id.list1);
		// Ten fonts, and each tap must give the preview a different Typeface object than before.
		assertEquals(10, fonts.getCount());
		for (int i = 0; i < 10; i++) {
			Typeface before = preview.getTypeface();
			fonts.performItemClick(null, i, i);
			assertNotSame(before, preview.getTypeface());
		}
		dialog.findViewById(R.id.color_btn).performClick();
		AdapterView<?> colours = (AdapterView<?>) dialog.findViewById(R.id.grid1);
		assertEquals(View.VISIBLE, colours.getVisibility());
		// Colour cell 2 sets #9b27b0 at once. Cell 8 takes effect only after the alert's OK, and
		// then the text is green.
		colours.performItemClick(null, 2, 2);
		assertEquals(Color.parseColor("#9b27b0"), preview.getCurrentTextColor());
		colours.performItemClick(null, 8, 8);
		ok();
		assertEquals(Color.GREEN, preview.getCurrentTextColor());

		dialog.findViewById(R.id.shade_btn).performClick();
		dialog.findViewById(R.id.metals).performClick();
		((AdapterView<?>) dialog.findViewById(R.id.grid2)).performItemClick(null, 1, 1);
		// After metals, tapping item 1 textures the text, so the preview's paint carries a
		// BitmapShader.
		assertTrue(preview.getPaint().getShader() instanceof BitmapShader);

		dialog.findViewById(R.id.colors).performClick();
		ok();
		// colors followed by OK makes the r1 backdrop yellow.
		assertEquals(Color.YELLOW,
				((ColorDrawable) dialog.findViewById(R.id.r1).getBackground()).getColor());
		// A reopened dialog shows the candy textures again, and a tap takes one of them.
		dialog.cancel();
		((AdapterView<?>) textDialog(editor, "Hello").findViewById(R.id.grid2)).performItemClick(null, 1, 1);
		// The first dialog is cancelled after metals were chosen. Item 1 of the new dialog must
		// still be chokalate[1], compared pixel by pixel.
		assertTrue(editor.selectedBitmap.sameAs(
				BitmapFactory.decodeResource(editor.getResources(), Global.chokalate[1])));
	}

	@Test
	public void undoRemovesTheLastStickerAndClearRemovesAll() throws Exception {
		MainActivity editor = mainActivity();
		addSticker(editor, 0);
		addSticker(editor, 1);
		// Sticker 1 is drawn over sticker 0 at the middle. Undo removes the last one added, so
		// sticker 0 shows again, and clear leaves nothing drawn.
		assertEquals(sticker(1), middle(editor, 0));
		click(editor, R.id.img_minus);
		assertEquals(sticker(0), middle(editor, 0));
		click(editor, R.id.img_remove);
		assertEquals(0, painted(stickers(editor)));
	}

	@Test
	public void saveAndShareTheComposedPictureAndBackGoesToThePhotoEditor() throws Exception {
		MainActivity editor = mainActivity();
		// Here rel1 is the view whose picture is saved, where Before_Main passes main_frame.
		assertSaves(editor, (ViewGroup) editor.findViewById(R.id.rel1));
		// A fresh activity for each part, so share and back start from the same state save did.
		editor = mainActivity();
		click(editor, R.id.img_share);
		assertShared(editor);
		assertShareFails(editor);
		editor = mainActivity();
		editor.onBackPressed();
		assertOpens(Before_Main.class, next(editor));
	}
}
