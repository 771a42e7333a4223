/*
 * Shows one drawable per grid cell, taking the drawable ids from the array it was given. A
 * recycled cell only gets its picture changed, so getCount and getView read the same array and it
 * must not change while a grid is showing it.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Grid cells showing one drawable each; the sticker, texture and colour grids of MainActivity. */
public class Adpater_for_sticker extends BaseAdapter {
	Context context;
	int[] images;

	public Adpater_for_sticker(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because any convertView handed back is a cell this adapter made. Size (96
		// by 96 pixels) and padding (4) are set only when a cell is first built.
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(96, 96));
			cell.setPadding(4, 4, 4, 4);
		}
		cell.setImageResource(images[position]);
		return cell;
	}
}
