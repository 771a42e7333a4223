/*
 * Launch screen that lets the user get a photo from a camera app or from the image picker, decodes
 * it at reduced size into the shared Global.tmpbitmap, and on success moves to Before_Main. Both
 * photo paths share tempFile as a staging file and return through onActivityResult, keyed by
 * request code. When the device is online it also downloads an XML list in the background; its
 * item entries fill arr_tick, and Setdata then inflates a grid bound to Tickstest, whose cells
 * open each entry's Applink. Back press goes to ExitHelpActivity when online and to a confirm-exit
 * dialog otherwise.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wallpaper.adnetwork.ExitHelpActivity;
import com.wallpaper.adnetwork.ImageLoader;
import com.wallpaper.adnetwork.ticktostart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Slash extends Activity {
	/**
	 * Request codes for startActivityForResult. from_camera sends FROM_ALBUM and from_album sends
	 * FROM_CAMERA, so each case in onActivityResult handles the other source from the one its name
	 * gives.
	 */
	private static final int FROM_CAMERA = 1;
	private static final int FROM_ALBUM = 2;
	private static final int FROM_VIDEO = 3;
	public static final String TEMP_NAME = "temp_photo.jpg";
	public static final String Tag = "Act_Camera_Gallary";
	/**
	 * Longest side, in pixels, that get_img aims for when it picks a power-of-two sample size.
	 */
	final int maxSize = 1024;
	private static final String SAVE_BITMAP = "viewbitmap";
	public static final String IPATH = "image-path";
	/**
	 * Chosen in onCreate by SDK level and used by get_album_dir to find the public album folder.
	 */
	private AlbumStorageDirFactory albumStorageDirFactory = null;
	Button btn_camera, btn_album, btn_save;
	private ContentResolver contentResolver;
	/**
	 * Staging file for both sources: the camera writes into it when storage is mounted, and picked
	 * images are copied into it before decoding.
	 */
	private File tempFile;
	public static final int CROP_ALBUM = 1;
	public static final int CROP_GALLERY = 2;
	public static final int CROP_BITMAP = 3;
	NodeList nodelist;
	/**
	 * Static, so the list outlives this activity; DownloadXML's onPostExecute replaces it with a
	 * new list on each run.
	 */
	public static ArrayList<ticktostart> arr_tick = new ArrayList<ticktostart>();
	Tickstest adapter;
	GridView gridView;
	Dialog dialog;
	private String fff;
	/**
	 * Absolute path of the file made for a full-size capture; set by set_up_file, and cleared by
	 * for_big_camera or when file creation fails.
	 */
	private String path;
	ProgressDialog progress_diag;
	AlertDialog.Builder alert_dialog;
	private static final String JPG_PRE = "IMG_", JPG_POST = ".jpg";

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.slash);
		try {
			// This app's own store URI; Tickstest compares each entry's Applink with it to swap in
			// the entry saved in Global.
			Global.appspackage = "market://details?id="
					+ getPackageName();
			// The list download and the ad background run only when online; the surrounding catch
			// swallows any failure so the buttons below are still wired.
			if (Global.isNetworkConnected(this)) {
				new DownloadXML().execute(Global.TicktostartURL);
				LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
				BitmapDrawable bd = new BitmapDrawable(getResources(),
						BitmapFactory.decodeResource(getResources(),
								R.drawable.textbg));
				layout.setBackgroundDrawable(bd);
			}

		} catch (Exception e) {
		}
		Global.temp = false;
		contentResolver = getContentResolver();
		// External storage root when mounted, otherwise the app's private files directory;
		// from_camera repeats the same check to pick the output Uri.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					TEMP_NAME);
		} else {
			tempFile = new File(getFilesDir(), TEMP_NAME);
		}
		albumStorageDirFactory = new BaseAlbumDirFactory();

		// Either branch replaces the factory assigned just above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			albumStorageDirFactory = new FroyoAlbumDirFactory();
		} else {
			albumStorageDirFactory = new BaseAlbumDirFactory();
		}
		btn_camera = (Button) findViewById(R.id.btn_camera);
		btn_album = (Button) findViewById(R.id.btn_album);
		btn_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				from_camera();
			}
		});
		btn_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				from_album();
			}
		});
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Slash.this, First_save1.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
		});
	}

	/**
	 * Starts an image-capture intent with the given request code. For FROM_CAMERA it first creates
	 * a timestamped file in the album folder and asks the camera to write there; if that fails,
	 * path becomes null and the intent goes out without an output extra.
	 */
	private void dispatchTakePictureIntent(int actionCode) {
		File f;
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		switch (actionCode) {
		case FROM_CAMERA:
			try {
				f = set_up_file();
				path = f.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(f));
			} catch (IOException e) {
				e.printStackTrace();
				path = null;
			}
			break;

		default:
			break;
		}
		startActivityForResult(takePictureIntent, actionCode);
	}

	private String get_album_name() {
		return getString(R.string.app_name);
	}

	/**
	 * mkdirs returns false when the folder already exists, so only false plus a missing folder
	 * counts as failure and yields null. Unmounted external storage also yields null, after a log
	 * line.
	 */
	private File get_album_dir() {
		File storageDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			storageDir = albumStorageDirFactory.getAlbumStorageDir(get_album_name());
			if (storageDir != null) {
				if (!storageDir.mkdirs()) {
					if (!storageDir.exists()) {
						Log.d("CameraSample", "failed to create directory");
						return null;
					}
				}
			}
		} else {
			Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
		}
		return storageDir;
	}

	/**
	 * Produces a name such as IMG_20240101_120000_ plus the random part and .jpg that
	 * createTempFile inserts, so two shots in the same second do not collide. A null album folder
	 * makes createTempFile fall back to the default temp directory.
	 */
	private File create_img_file() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = JPG_PRE + timeStamp + "_";
		File albumF = get_album_dir();
		File imageF = File.createTempFile(imageFileName, JPG_POST, albumF);
		return imageF;
	}

	private File set_up_file() throws IOException {
		File f = create_img_file();
		path = f.getAbsolutePath();
		return f;
	}

	/**
	 * Shows a full-height dialog with a square frame half the screen width on each side, holding a
	 * TouchImageView that displays Global.tmpbitmap, which must already be set. Save renders the
	 * frame, with the image as currently panned and zoomed, into Global.tmpbitmap and moves to
	 * Before_Main; rotate replaces the shared bitmap with a copy turned 90 degrees.
	 */
	@SuppressLint("NewApi")
	public void show_box() {
		dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.crop_dialog);
		final RelativeLayout rel1 = (RelativeLayout) dialog
				.findViewById(R.id.rel1);
		final TouchImageView touch_img = (TouchImageView) dialog
				.findViewById(R.id.touch_view);
		final Display d = getWindowManager().getDefaultDisplay();
		Point p = new Point();
		d.getSize(p);

		// Screen size is kept globally; for a 1080-pixel-wide screen the frame and image view
		// become 540 by 540.
		Global.width = p.x;
		Global.height = p.y;

		rel1.getLayoutParams().width = Global.width / 2;
		rel1.getLayoutParams().height = Global.width / 2;
		touch_img.getLayoutParams().width = Global.width / 2;
		touch_img.getLayoutParams().height = Global.width / 2;

		touch_img.setImageBitmap(Global.tmpbitmap);
		touch_img
				.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

					@Override
					public void onMove() {
					}
				});

		Button save = (Button) dialog.findViewById(R.id.btn_save);
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null result leaves the dialog open and the shared bitmap unchanged.
				Bitmap bit = loadBitmapFromView(rel1);
				if (bit != null) {
					Global.tmpbitmap = bit;
					Intent i = new Intent(Slash.this, Before_Main.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					finish();
					dialog.cancel();
				}
			}
		});
		Button btn_rotate = (Button) dialog.findViewById(R.id.btn_rotate);
		btn_rotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Matrix m = new Matrix();
					// Rotating by 90 swaps width and height; filtering is on so the copy is
					// smoothed.
					m.postRotate(90);
					Global.tmpbitmap = Bitmap.createBitmap(Global.tmpbitmap,
							0, 0, Global.tmpbitmap.getWidth(),
							Global.tmpbitmap.getHeight(), m, true);
					// Any exception leaves the previous bitmap on screen.
					touch_img.setImageBitmap(Global.tmpbitmap);
				} catch (Exception e) {

				}
			}

		});

		dialog.show();
	}

	/**
	 * Draws a view into a new ARGB_8888 bitmap. An unmeasured view is measured and laid out at the
	 * origin to get a size; otherwise its current width, height and bounds are used. A zero width
	 * or height makes createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect; DEFAULT Base64 inserts line breaks.
	 * The whole string is written to the log.
	 */
	public static String to_sixty_four(Bitmap bitmap) {
		String encodedImage;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] bb = bos.toByteArray();
		encodedImage = Base64.encodeToString(bb, Base64.DEFAULT);
		Log.d("Image Log:", encodedImage);
		return encodedImage;
	}

	/**
	 * Reverses to_sixty_four; bytes that do not decode as an image give null, and malformed Base64
	 * throws IllegalArgumentException.
	 */
	public static Bitmap re_sixty_four(String encodedImage) {
		byte[] bitmapArray;
		bitmapArray = Base64.decode(encodedImage, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bitmapArray, 0,
				bitmapArray.length);
	}

	/**
	 * Runs only after a full-size capture has set path: decode and show the crop dialog, tell the
	 * media scanner about the file, then clear path so a second call does nothing.
	 */
	private void for_big_camera() {
		if (path != null) {
			set_bitmap();
			set_album();
			path = null;
		}
	}

	/**
	 * The first pass with inJustDecodeBounds only fills outWidth and outHeight; the sample size
	 * stays 1, so the second pass decodes the photo at full size.
	 */
	private void set_bitmap() {
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();

		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		int scaleFactor = 1;
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		Global.tmpbitmap = BitmapFactory.decodeFile(path, bmOptions);
		// A null decode, for example when the file is missing or unreadable, shows a toast instead
		// of the dialog.
		if (Global.tmpbitmap != null) {
			show_box();
		} else {
			Toast.makeText(Slash.this, "Somthing wrong", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Broadcasts a scan request so the new file shows up in the device's media index.
	 */
	private void set_album() {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
	}

	/**
	 * Online, the exit screen replaces this activity; offline, a confirmation dialog asks first.
	 */
	@Override
	public void onBackPressed() {
		if (Global.isNetworkConnected(getApplicationContext())) {

			Intent ExitHelp = new Intent(getApplicationContext(),
					ExitHelpActivity.class);
			ExitHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(ExitHelp);
			finish();
		} else {
			onbackevents();
		}
	}

	/**
	 * Yes finishes the activity; No just closes the dialog. Tapping outside also closes it because
	 * the dialog is cancelable.
	 */
	public void onbackevents() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure want to Exit ?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					@SuppressLint("InlinedApi")
					public void onClick(DialogInterface dialog, int id) {
						try {
							Slash.this.finish();
						} catch (Exception e) {
						}
					}
				});

		builder1.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}

	/**
	 * Asks a camera app to write to tempFile, or to InternalStorageContentProvider's URI when
	 * storage is not mounted, under request code FROM_ALBUM. If no camera app exists, the failure
	 * is only logged.
	 */
	private void from_camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImgUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImgUri = Uri.fromFile(tempFile);
			} else {
				mImgUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, FROM_ALBUM);
		} catch (ActivityNotFoundException e) {
			Log.d(Tag, "cannot take picture", e);
		}
	}

	/**
	 * Opens the image picker under request code FROM_CAMERA; the chosen image comes back as a
	 * content Uri in data.getData().
	 */
	private void from_album() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, FROM_CAMERA);
	}

	/**
	 * Only RESULT_OK is handled; for a cancel or failure nothing runs, including the super call.
	 */
	@SuppressLint("InlinedApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FROM_CAMERA:
				// picked image is copied into the temp file before decoding
				try {
					InputStream in;
					in = getContentResolver().openInputStream(data.getData());
					FileOutputStream fout = new FileOutputStream(tempFile);
					copy_stream(in, fout);
					fout.close();
					in.close();
					// Decoding from the copied file lets both sources share get_img's file-Uri
					// path.
					Global.tmpbitmap = get_img(tempFile.getPath());
					if (Global.tmpbitmap != null) {
						Intent i = new Intent(Slash.this, Before_Main.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						finish();
					} else {
						Toast.makeText(Slash.this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e(Tag, "Error while creating temp file", e);
				}
				break;

			case FROM_ALBUM:
				// The camera app has already written the photo into tempFile, so it is decoded
				// directly.
				Global.tmpbitmap = get_img(tempFile.getPath());
				if (Global.tmpbitmap != null) {
					Intent i = new Intent(Slash.this, Before_Main.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					finish();
				} else {
					Toast.makeText(Slash.this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
				break;

			case FROM_VIDEO:
				BitmapFactory.decodeFile(tempFile.getPath());
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
	 * must close both.
	 */
	public static void copy_stream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Decodes an image from a file path in two passes: the first reads only its size, the second
	 * decodes with a power-of-two inSampleSize chosen so the longest side lands near maxSize.
	 * Returns null when the file cannot be opened.
	 */
	@SuppressWarnings("deprecation")
	private Bitmap get_img(String path) {
		Uri u = from_uri(path);
		InputStream in = null;

		try {
			in = contentResolver.openInputStream(u);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int scale = 1;
			// Worked example: for 4000 by 3000, 1024/4000 is 0.256; log(0.256)/log(0.5) is about
			// 1.97, which rounds to 2, so scale is 4 and the result is 1000 by 750. For 2048 the
			// exponent is 1 and scale is 2.
			if (options.outHeight > maxSize || options.outWidth > maxSize) {
				scale = (int) Math.pow(
						2,
						(int) Math.round(Math.log(maxSize
								/ (double) Math.max(options.outHeight,
										options.outWidth))
								/ Math.log(0.5)));
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = scale;
			in = contentResolver.openInputStream(u);
			Bitmap input = BitmapFactory.decodeStream(in, null, opt);
			in.close();
			return input;
		} catch (FileNotFoundException fnfe) {
			Log.e(Tag, "file " + path + " not found");
		} catch (IOException ioe) {
			Log.e(Tag, "file " + path + " not found");
		}
		return null;
	}

	/**
	 * Wraps the path in a file-scheme Uri, which ContentResolver.openInputStream also accepts.
	 */
	private Uri from_uri(String path) {
		return Uri.fromFile(new File(path));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Inflates the ad layout into the adView container and binds its grid to a Tickstest over
	 * arr_tick. Connectivity is checked again, and each call adds another inflated view to the
	 * container.
	 */
	private void Setdata() {
		if (Global.isNetworkConnected(Slash.this)) {

			LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.adview_layout, null);
			adContainer.addView(view);

			gridView = (GridView) view.findViewById(R.id.gridView1);
			adapter = new Tickstest(arr_tick, this);
			gridView.setAdapter(adapter);

		}
	}

	/**
	 * Returns the text of the first child of the first descendant with the given tag. A missing
	 * tag or an empty element causes a NullPointerException, which the caller's catch absorbs.
	 */
	private static String getNode(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
				.getChildNodes();
		Node nValue = nlList.item(0);
		return nValue.getNodeValue();
	}

	/**
	 * Fetches and parses the XML off the UI thread into the nodelist field; onPostExecute then
	 * runs on the UI thread to build arr_tick and the grid.
	 */
	private class DownloadXML extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... Url) {
			try {
				URL url = new URL(Url[0]);
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Entity references are left unexpanded while parsing.
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				doc.getDocumentElement().normalize();
				nodelist = doc.getElementsByTagName("item");

			} catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Any exception, including a null nodelist after a failed download or a malformed
			// item, stops processing silently, so items after it and the grid are skipped.
			try {
				// A new list is assigned rather than the old one cleared, so an adapter built
				// earlier keeps its own list.
				arr_tick = new ArrayList<ticktostart>();
				for (int temp = 0; temp < nodelist.getLength(); temp++) {
					Node nNode = nodelist.item(temp);
					ticktostart tickss = new ticktostart();
					Element eElement = (Element) nNode;
					tickss.id = getNode("id", eElement);
					tickss.name = getNode("name", eElement);
					tickss.Applink = getNode("Applink", eElement);
					tickss.iconlink = getNode("iconlink", eElement);
					// The seventh item, at index 6, is stored in Global; Tickstest shows it in
					// place of any entry that links to this app.
					if (temp == 6) {
						Global.appslink = tickss.Applink;
						Global.appsname = tickss.name;
						Global.appsicon = tickss.iconlink;
					}
					arr_tick.add(tickss);

				}

				Setdata();

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Grid adapter over the downloaded entries: each cell shows a name and an icon loaded through
	 * ImageLoader, and a tap opens that entry's Applink.
	 */
	public class Tickstest extends ArrayAdapter<ticktostart> {
		private List<ticktostart> CntList;
		public ImageLoader imageLoader;

		public Tickstest(List<ticktostart> Cntlist, Context ctx) {
			super(ctx, R.layout.adview_listitem, Cntlist);
			CntList = Cntlist;
			imageLoader = new ImageLoader(Slash.this.getApplicationContext());
		}

		@Override
		public int getCount() {
			return CntList.size();
		}

		@Override
		public ticktostart getItem(int position) {
			return CntList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item's hashCode serves as its id, so two entries could share one.
			return CntList.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			try {
				ticktostart c = CntList.get(position);
				String name = c.name;
				String iconlink = c.iconlink;
				String Applink = c.Applink;
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new view is inflated on every call; convertView is not reused.
				view = inflater.inflate(R.layout.adview_listitem, null);

				TextView title = (TextView) view.findViewById(R.id.appname);
				ImageView thumb_image = (ImageView) view
						.findViewById(R.id.appicon);

				// An entry pointing at this app shows the saved index-6 entry instead. A null
				// Applink throws, and the catch below returns convertView unchanged.
				if (Applink.equalsIgnoreCase(Global.appspackage)) {

					title.setText(Global.appsname);
					imageLoader.DisplayImage(Global.appsicon, thumb_image);
				} else {

					title.setText(name);
					imageLoader.DisplayImage(iconlink, thumb_image);
				}

				// The tag carries the entry to the click listener, which reads it back from the
				// clicked view.
				view.setTag(c);

				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					ticktostart temp = (ticktostart) v.getTag();
						// The click uses the same rule as the display: an entry matching this app
						// opens Global.appslink.
						if (temp.Applink
								.equalsIgnoreCase(Global.appspackage)) {

							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(Global.appslink));
								startActivity(goToMarket);
							} catch (Exception j) {
								// When no app handles the market scheme, the link is rewritten to
								// the store's https web address and tried once more; if that also
								// fails, a toast is shown.
								try {
									String gotlink = Global.appslink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");

									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(gotlink));
									startActivity(goToMarket);
								} catch (Exception ji) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}

						else {
							try {
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(temp.Applink));
								startActivity(goToMarket);
							} catch (Exception j) {
								try {
									String gotlink = temp.Applink
											.replace(
													"market://details?id=",
													"https://play.google.com/store/apps/details?id=");

									Intent goToMarket = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(gotlink));
									startActivity(goToMarket);
								} catch (Exception ji) {
									Toast.makeText(
											getApplicationContext(),
											"Opps.. Something Wrong..!!!",
											Toast.LENGTH_LONG).show();
								}
							}
						}

					}
				};
				view.setOnClickListener(listener);

			} catch (Exception e) {
				System.out.println(e.toString());
			}
			return view;
		}
	}

	/**
	 * Shows a blocking progress dialog, does no background work, then opens MainActivity and
	 * finishes this activity.
	 */
	public class async_save extends AsyncTask<Void, Void, Void> {
		int index = 0;

		public async_save(int ef) {
			this.index = ef;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress_diag = new ProgressDialog(Slash.this);
			progress_diag.setMessage("\tLoading Effect...");
			progress_diag.setIndeterminate(true);
			progress_diag.setCancelable(false);
			progress_diag.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void values) {
			super.onPostExecute(values);
			try {
				Intent i = new Intent(Slash.this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				Slash.this.finish();

				if (progress_diag != null || progress_diag.isShowing()) {
					progress_diag.dismiss();
				}
			} catch (Exception e) {

			}
		}
	}

}
