package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;

/** The texture grid of the text dialog. */
public class Adpter_shader extends Adpater_for_sticker {

	public Adpter_shader(Context context, int[] images) {
		super(context, images);
	}
}
