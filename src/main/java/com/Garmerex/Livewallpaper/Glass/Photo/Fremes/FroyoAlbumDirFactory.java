package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.os.Environment;

import java.io.File;

/** FROYO and later: <album> in the public DCIM directory. */
public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				albumName);
	}
}
