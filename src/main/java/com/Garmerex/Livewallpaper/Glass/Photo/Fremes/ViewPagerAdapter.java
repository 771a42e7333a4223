/*
 * Gives a ViewPager one ImageView page per drawable id. A page is built and added to the container
 * when the pager asks for it and removed when the pager drops it.
 */
package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** One page a drawable: the frame and effect pickers of Before_Main. */
public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	int[] images;

	public ViewPagerAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so comparing identities is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		page.setImageResource(images[position]);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
