/*
 * A content provider whose one working operation is openFile. Whatever URI is asked for, it opens
 * the same file, Slash.TEMP_NAME in the app's private files directory, with the caller's mode, and
 * getType always answers image/jpeg. query and insert return null, and delete and update report
 * zero rows.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera Slash's temp file in getFilesDir() to write into when external storage is not
 * mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {
	/**
	 * Callers build their URIs on this base, but openFile ignores the path, so every URI under it
	 * reaches the one temp file.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.Garmerex.Livewallpaper.Glass.Photo.Fremes/");

	@Override
	public boolean onCreate() {
		// true reports a successful start. There is no state to set up.
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// parseMode turns a mode string such as "r" or "rw" into open flags. open throws
		// FileNotFoundException when the file can't be opened, for instance "r" on a file that
		// doesn't exist yet.
		File f = new File(getContext().getFilesDir(), Slash.TEMP_NAME);
		return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
