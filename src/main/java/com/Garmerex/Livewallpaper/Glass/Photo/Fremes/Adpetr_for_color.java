package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;

/** The colour grid of the text dialog. */
public class Adpetr_for_color extends Adpater_for_sticker {

	public Adpetr_for_color(Context context, int[] images) {
		super(context, images);
	}
}
