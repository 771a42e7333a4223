package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import java.io.File;

/** Where the camera's pictures of an album go. */
abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
