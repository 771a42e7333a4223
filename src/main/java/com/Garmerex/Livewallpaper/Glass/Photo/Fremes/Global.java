package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State shared by the three screens: the photo handed from screen to screen, the display size, the
 * other-apps feed and the art of the frame, effect, sticker and texture pickers.
 */
public class Global {

	public static Bitmap tmpbitmap, tmpbitmap2;
	public static int width, height;
	public static boolean temp;

	// Filled by Slash from the other-apps feed.
	public static String appspackage, appslink, appsname, appsicon;

	/** The other-apps feed, served on this machine; see README. */
	public static String TicktostartURL = "http://127.0.0.1:8080/ticktostart.xml";

	/** One thumbnail per effect number of Before_Main.asyncall. */
	public static int[] effects = { R.drawable.effect0, R.drawable.effect1, R.drawable.effect2,
			R.drawable.effect3, R.drawable.effect4, R.drawable.effect5, R.drawable.effect6,
			R.drawable.effect7, R.drawable.effect8, R.drawable.effect9, R.drawable.effect10,
			R.drawable.effect11, R.drawable.effect12, R.drawable.effect13, R.drawable.effect14,
			R.drawable.effect15, R.drawable.effect16, R.drawable.effect17, R.drawable.effect18,
			R.drawable.effect19, R.drawable.effect20, R.drawable.effect21, R.drawable.effect22,
			R.drawable.effect23, R.drawable.effect24, R.drawable.effect25, R.drawable.effect26,
			R.drawable.effect27, R.drawable.effect28, R.drawable.effect29, R.drawable.effect30 };

	/** Frame thumbnails and the frames themselves, in the same order. */
	public static int[] small = { R.drawable.small1, R.drawable.small2, R.drawable.small3,
			R.drawable.small4 };
	public static int[] big = { R.drawable.big1, R.drawable.big2, R.drawable.big3, R.drawable.big4 };

	public static int[] sticker = { R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
			R.drawable.sticker4 };

	// Text textures: candies, metals and letters.
	public static int[] chokalate = { R.drawable.choco1, R.drawable.choco2, R.drawable.choco3 };
	public static int[] dhatu = { R.drawable.metal1, R.drawable.metal2, R.drawable.metal3 };
	public static int[] font = { R.drawable.texture1, R.drawable.texture2, R.drawable.texture3 };

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
