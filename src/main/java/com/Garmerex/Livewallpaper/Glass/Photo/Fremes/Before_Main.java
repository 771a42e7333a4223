/*
 * Shows the photo passed in through Global.tmpbitmap inside the main_frame layout and lets the
 * user lay a frame over it, run a pixel effect on it, or save, share or hand on the composed
 * picture. The frame and effect pickers both open the frame2 dialog layout with a ViewPager of
 * thumbnails. A frame pick draws the matching Global.big resource behind img2. An effect pick
 * passes the pager index to asyncall, which filters bit1 off the UI thread. Save, share and
 * goto_text all render main_frame, so their output holds whatever frame and effect are on screen
 * at that moment.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

@SuppressLint("NewApi")
public class Before_Main extends Activity {

	ImageView img_share, img_save, img_text, img_sticker, img_main_effect, img_main_frame;
	/**
	 * bit1 keeps the unedited source photo, and every effect starts from it, so effects replace
	 * each other instead of stacking. cp_bit1 holds the main_frame snapshot that asyncall_save
	 * takes on the UI thread and save_bitmap writes later.
	 */
	Bitmap bit1, cp_bit1;
	/**
	 * img1 shows the photo, either original or filtered, and img2 carries the chosen frame as its
	 * background.
	 */
	ImageView img1, img2;
	Dialog dialog1;
	RelativeLayout rel1;
	/**
	 * vpager, left, right, img and rel1 point into whichever picker dialog was opened last,
	 * because goto_effect and goto_frame both reassign them.
	 */
	ViewPager vpager;
	ImageView left, right, img;
	ViewPagerAdapter vadpater;
	/**
	 * Holds the pager index of the last confirmed frame; the shown code only writes it.
	 */
	int position;
	String f_name;
	/**
	 * Both AsyncTask classes share this dialog, and each onPreExecute replaces it with a new one.
	 */
	ProgressDialog pdialog;

	InterstitialAd mInterstitialAd;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.before_main);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Reloading as soon as an interstitial closes keeps one ready for the next
		// showInterstitial call.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		// The banner loads only when Global.isNetworkConnected reports a connection. Otherwise
		// mAdView stays null, which is why the lifecycle methods below check it. Any exception
		// here is swallowed, so the editor still opens.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {

				mAdView = (AdView) findViewById(R.id.mainLayout1);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);

			}
		} catch (Exception e) {
		}

		// The screen size in pixels is stored in Global.width and Global.height, and both picker
		// dialogs size their views from Global.width.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		Global.width = size.x;
		Global.height = size.y;

		img_main_frame = (ImageView) findViewById(R.id.img_main_frame);
		img_main_effect = (ImageView) findViewById(R.id.img_main_effect);
		img_text = (ImageView) findViewById(R.id.img_text);
		img_sticker = (ImageView) findViewById(R.id.img_sticker);
		img_save = (ImageView) findViewById(R.id.img_save);
		img_share = (ImageView) findViewById(R.id.img_share);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);

		// bit1 and img1 share the same bitmap object from Global.tmpbitmap, so effects always
		// start from the photo shown on entry.
		bit1 = Global.tmpbitmap;
		img1.setImageBitmap(Global.tmpbitmap);

		img1.setOnTouchListener(new TouchWithRotate());

		img_main_frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goto_frame();
			}
		});

		img_main_effect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goto_effect();
			}
		});

		img_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goto_text();
			}
		});

		img_sticker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The sticker button takes the same path as the text button, then asks for an
				// interstitial.
				goto_text();

				showInterstitial();

			}
		});

		img_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// asyncall_save takes the snapshot, writes the file and navigates on success.
				new asyncall_save(1).execute();
			}
		});

		img_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With the drawing cache on, getDrawingCache returns main_frame as currently
				// drawn, frame and effect included. The cache is turned off again once bitmap_uri
				// has stored the image.
				View child_rel1 = findViewById(R.id.main_frame);
				child_rel1.setDrawingCacheEnabled(true);
				Bitmap share_bmp = child_rel1.getDrawingCache();

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/jpeg");
				// bitmap_uri inserts the image into MediaStore, so every share also leaves a copy
				// in the gallery.
				Uri uri = bitmap_uri(getApplicationContext(), share_bmp);
				if (uri != null) {
					sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(sharingIntent,
							"Share image using"));
				} else {
					Toast.makeText(getApplicationContext(), "Image not shared !!!",
							Toast.LENGTH_SHORT).show();
				}

				child_rel1.setDrawingCacheEnabled(false);

			}
		});

	}

	/**
	 * Each call adds a new gallery entry titled "Title" through MediaStore and returns its content
	 * Uri for sharing, or null when MediaStore does not take it.
	 */
	public Uri bitmap_uri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);

		// insertImage returns the new entry's content Uri as a string, or null when the insert
		// fails; null is passed through so the caller can show its toast.
		return path == null ? null : Uri.parse(path);
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap with the same steps as loadBitmapFromView.
	 */
	public static Bitmap loadBitmapFromView1(View view) {
		Bitmap bitmap;

		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Writes cp_bit1, the snapshot of main_frame that asyncall_save takes, as PNG to
	 * DCIM/<app_name>/<f_name>.png, creates the folder if needed and returns whether the file was
	 * written. The caller must set f_name first. Android ignores the PNG quality value.
	 */
	private boolean save_bitmap(String name, int quality, Bitmap bitmap) {
		// Builds the target folder from the external storage root, for example
		// <root>/DCIM/<app_name>/.
		String SCREENSHOTS_LOCATIONS = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM/" +getApplicationContext().getResources().getString(R.string.app_name)+ "/";

		try {
			File sddir = new File(SCREENSHOTS_LOCATIONS);
			// mkdirs result is not checked. If the folder still does not exist, opening the stream
			// throws FileNotFoundException and the method returns false.
			if (!sddir.exists()) {
				sddir.mkdirs();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The scan intent is prepared with the file's Uri up front but broadcast only after
			// the stream is closed, so the gallery indexes a complete file.
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(SCREENSHOTS_LOCATIONS,
					f_name + ".png");
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			f.createNewFile();

			FileOutputStream fo = new FileOutputStream(f, true);
			// The whole PNG is encoded into memory first and then written in one call.
			cp_bit1.compress(Bitmap.CompressFormat.PNG, 100, bytes);

			fo.write(bytes.toByteArray());
			fo.close();
			sendBroadcast(mediaScanIntent);
			return true;

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return false;
	}

	protected void goto_text() {
		// The composed main_frame is handed to MainActivity through Global.tmpbitmap2. NEW_TASK
		// with CLEAR_TASK plus finish removes this screen, so Back from MainActivity does not
		// return here.
		View v = findViewById(R.id.main_frame);

		Global.tmpbitmap2 = loadBitmapFromView(v);
		Intent i = new Intent(Before_Main.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();

	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view that was never measured (height 0) is
	 * first measured and laid out at the origin so createBitmap gets a size. A laid-out view, e.g.
	 * 1080x1200, is drawn at its current bounds into a 1080x1200 bitmap. createBitmap throws if
	 * either size is 0, so the view must end up with nonzero bounds.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		Bitmap bitmap;

		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	protected void goto_effect() {

		// Kept as a final local so the confirm listener can cancel this exact dialog.
		final Dialog effect_dig = new Dialog(Before_Main.this);
		effect_dig.requestWindowFeature(Window.FEATURE_NO_TITLE);
		effect_dig.setContentView(R.layout.frame2);

		rel1 = (RelativeLayout) effect_dig.findViewById(R.id.dia_main1);
		vpager = (ViewPager) effect_dig.findViewById(R.id.imagephoto);
		left = (ImageView) effect_dig.findViewById(R.id.imageView1);
		img = (ImageView) effect_dig.findViewById(R.id.img);
		right = (ImageView) effect_dig.findViewById(R.id.imageView2);

		// Sizes come from the screen width. For Global.width 1080, rel1 becomes 720x540 and the
		// pager 360x216.
		rel1.getLayoutParams().width = (int) (Global.width / 1.5);
		rel1.getLayoutParams().height = Global.width / 2;

		vpager.getLayoutParams().width = Global.width / 3;
		vpager.getLayoutParams().height = Global.width / 5;

		// Thumbnails come from Global.effects, and the selected index becomes the po that picks a
		// branch in asyncall.doInBackground.
		vadpater = new ViewPagerAdapter(Before_Main.this, Global.effects);
		vpager.setAdapter(vadpater);

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is read before cancel, and filtering then runs in asyncall behind a
				// progress dialog.
				int po = vpager.getCurrentItem();

				effect_dig.cancel();

				new asyncall(po).execute();

			}
		});

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The arrows step the pager by one page. ViewPager clamps the index, so pressing
				// left on page 0 stays on page 0.
				vpager.setCurrentItem(vpager.getCurrentItem() - 1, true);
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				vpager.setCurrentItem(vpager.getCurrentItem() + 1, true);

			}
		});

		effect_dig.show();
	}

	protected void goto_frame() {

		dialog1 = new Dialog(Before_Main.this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.frame2);

		rel1 = (RelativeLayout) dialog1.findViewById(R.id.dia_main1);
		vpager = (ViewPager) dialog1.findViewById(R.id.imagephoto);
		left = (ImageView) dialog1.findViewById(R.id.imageView1);
		img = (ImageView) dialog1.findViewById(R.id.img);
		right = (ImageView) dialog1.findViewById(R.id.imageView2);

		rel1.getLayoutParams().width = (int) (Global.width / 1.5);
		rel1.getLayoutParams().height = Global.width / 2;

		vpager.getLayoutParams().width = Global.width / 3;
		vpager.getLayoutParams().height = Global.width / 5;

		// Thumbnails come from Global.small while the full frame is read from Global.big at the
		// same index, so both arrays must have the same order and length.
		vadpater = new ViewPagerAdapter(Before_Main.this, Global.small);
		vpager.setAdapter(vadpater);

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				position = vpager.getCurrentItem();

				BitmapDrawable bd = new BitmapDrawable(getResources(),
						BitmapFactory.decodeResource(getResources(),
								Global.big[vpager.getCurrentItem()]));

				// The chosen frame is drawn as img2's background, and it shows up in later
				// snapshots of main_frame.
				img2.setBackgroundDrawable(bd);
				dialog1.cancel();

				showInterstitial();
			}
		});

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				vpager.setCurrentItem(vpager.getCurrentItem() - 1, true);
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				vpager.setCurrentItem(vpager.getCurrentItem() + 1, true);

			}
		});

		dialog1.show();

	}

	@Override
	public void onBackPressed() {
		// super finishes this activity; Slash is then started in a cleared task so the back stack
		// holds only Slash.
		super.onBackPressed();

		Intent i = new Intent(Before_Main.this, Slash.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
		showInterstitial();
	}

	@Override
	public void onPause() {
		// mAdView is null when there was no connection in onCreate, hence the null checks here and
		// in onResume and onDestroy.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	private void showInterstitial() {
		// When no interstitial is ready, a load starts instead so that a later call can show one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	// Loads the next interstitial if none is ready yet
	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Snapshots the composed frame on the UI thread and saves it off the UI thread behind a
	 * non-cancelable progress dialog, then moves on to First_save1, or stays if nothing was saved.
	 */
	public class asyncall_save extends AsyncTask<Void, Void, Void> {

		int po;

		Bitmap b;

		/**
		 * Carries save_bitmap's result from doInBackground to onPostExecute; AsyncTask makes the
		 * background thread's writes visible there.
		 */
		boolean saved;

		public asyncall_save(int po) {
			this.po = po;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pdialog = new ProgressDialog(Before_Main.this);
			pdialog.setMessage("\tPlease Wait...");
			pdialog.setIndeterminate(true);
			pdialog.setCancelable(false);
			pdialog.show();

			// The snapshot is taken here because views may be drawn only on the UI thread, so
			// doInBackground only encodes and writes.
			View child_rel = findViewById(R.id.main_frame);
			cp_bit1 = loadBitmapFromView(child_rel);
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {

			// A random UUID gives each save its own file, e.g. <uuid>.png, so earlier saves are
			// never overwritten.
			f_name = UUID.randomUUID().toString();
			saved = save_bitmap(f_name, 50, cp_bit1);

			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// On failure the progress dialog is dismissed and the user stays on this screen to try
			// again.
			if (!saved) {
				pdialog.dismiss();
				Toast.makeText(getApplicationContext(), "Image not saved !!!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			try {

				// On success the app moves to First_save1 in a cleared task and this activity
				// finishes.
				Intent i = new Intent(Before_Main.this, First_save1.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
				showInterstitial();

				if (pdialog != null || pdialog.isShowing()) {
					pdialog.dismiss();
				}

			} catch (Exception e) {
			}
		}

	}

	public class asyncall extends AsyncTask<Void, Void, Void> {

		int po;

		/**
		 * Each task creates its own ImageFilters.
		 */
		ImageFilters imgFilter = new ImageFilters();

		Bitmap b;

		public asyncall(int po) {
			this.po = po;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pdialog = new ProgressDialog(Before_Main.this);
			pdialog.setMessage("\tLoading Effect...");
			pdialog.setIndeterminate(true);
			pdialog.setCancelable(false);
			pdialog.show();

		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {

			// po is the Global.effects pager index. Index 0 keeps the original bitmap, 1 to 30
			// each pick one filter with fixed arguments, and any higher index falls back to the
			// same tint as 30. Every branch reads bit1, never the currently displayed result.
			if (po == 0) {

				b = bit1;

			} else if (po == 1) {

				b = imgFilter.applyBlackFilter(bit1);

			} else if (po == 2) {

				b = imgFilter.applyBoostEffect(bit1, 1, 40);

			} else if (po == 3) {

				b = imgFilter.applyBoostEffect(bit1, 2, 30);

			} else if (po == 4) {

				b = imgFilter.applyBoostEffect(bit1, 3, 67);

			} else if (po == 5) {

				b = imgFilter.applyBrightnessEffect(bit1, 80);

			} else if (po == 6) {

				b = imgFilter.applyColorFilterEffect(bit1, 255, 0, 0);

			} else if (po == 7) {

				b = imgFilter.applyColorFilterEffect(bit1, 0, 255, 0);

			} else if (po == 8) {

				b = imgFilter.applyColorFilterEffect(bit1, 0, 0, 255);

			} else if (po == 9) {

				b = imgFilter.applyDecreaseColorDepthEffect(bit1, 64);

			} else if (po == 10) {

				b = imgFilter.applyDecreaseColorDepthEffect(bit1, 32);

			} else if (po == 11) {

				b = imgFilter.applyContrastEffect(bit1, 70);

			} else if (po == 12) {

				b = imgFilter.applyEmbossEffect(bit1);

			} else if (po == 13) {

				b = imgFilter.applyEngraveEffect(bit1);

			} else if (po == 14) {

				b = imgFilter.applyFleaEffect(bit1);

			} else if (po == 15) {

				b = imgFilter.applyGaussianBlurEffect(bit1);

			} else if (po == 16) {

				b = imgFilter.applyGammaEffect(bit1, 1.8, 1.8, 1.8);

			} else if (po == 17) {

				b = imgFilter.applyGreyscaleEffect(bit1);

			} else if (po == 18) {

				b = imgFilter.applyHueFilter(bit1, 2);

			} else if (po == 19) {

				b = imgFilter.applyInvertEffect(bit1);

			} else if (po == 20) {

				b = imgFilter.applyMeanRemovalEffect(bit1);

			} else if (po == 21) {

				b = imgFilter.applyRoundCornerEffect(bit1, 45);

			} else if (po == 22) {
				b = imgFilter.applySaturationFilter(bit1, 1);

			} else if (po == 23) {

				b = imgFilter.applySepiaToningEffect(bit1, 10, 1.5, 0.6, 0.12);

			} else if (po == 24) {

				b = imgFilter.applySepiaToningEffect(bit1, 10, 0.88, 2.45, 1.43);

			} else if (po == 25) {

				b = imgFilter.applySepiaToningEffect(bit1, 10, 1.2, 0.87, 2.1);

			} else if (po == 26) {

				b = imgFilter.applySmoothEffect(bit1, 100);

			} else if (po == 27) {

				b = imgFilter.applyShadingFilter(bit1, Color.CYAN);

			} else if (po == 28) {

				b = imgFilter.applyShadingFilter(bit1, Color.YELLOW);

			} else if (po == 29) {

				b = imgFilter.applyShadingFilter(bit1, Color.GREEN);

			} else if (po == 30) {

				b = imgFilter.applyTintEffect(bit1, 100);

			} else {

				b = imgFilter.applyTintEffect(bit1, 100);
			}

			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// onPostExecute runs on the UI thread, so img1 can be updated here. The filtered
				// bitmap replaces the displayed one while bit1 stays unchanged for the next
				// effect.
				img1.setImageBitmap(b);
				showInterstitial();

				if (pdialog != null || pdialog.isShowing()) {
					pdialog.dismiss();
				}

			} catch (Exception e) {
			}
		}

	}
}
