/*
 * Lists every file ending in .png in DCIM/<app_name> on external storage and shows them in a grid.
 * Each cell is a new 160 by 160 ImageView holding the file decoded at a quarter of its width and
 * height.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;

/** The saved pictures: the PNGs that both editors write into DCIM/<app_name>/. */
public class First_save1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_save1);
		File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/"
				+ getString(R.string.app_name));
		// listFiles returns null when the directory is missing or can't be read. The adapter then
		// gets an empty array and the grid shows nothing. The order of the files is whatever the
		// file system returns.
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File d, String name) {
				return name.endsWith(".png");
			}
		});
		GridView grid = (GridView) findViewById(R.id.grid_saved);
		// The layout resource 0 is never inflated, because getView is overridden and builds each
		// cell itself.
		grid.setAdapter(new ArrayAdapter<File>(this, 0, files == null ? new File[0] : files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView cell = new ImageView(getContext());
				cell.setLayoutParams(new AbsListView.LayoutParams(160, 160));
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// A sample size of 4 keeps every fourth pixel in each direction. A 1600 by 1200
				// picture decodes as 400 by 300, a sixteenth of the memory.
				opt.inSampleSize = 4;
				cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), opt));
				return cell;
			}
		});
	}
}
