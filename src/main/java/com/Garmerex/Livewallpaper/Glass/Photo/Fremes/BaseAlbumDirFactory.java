package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.os.Environment;

import java.io.File;

/** Before FROYO: DCIM/<album> on external storage, named by hand. */
public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStorageDirectory() + "/DCIM/" + albumName);
	}
}
