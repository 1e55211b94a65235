/*
 * Shows a fixed list of prebuilt page views in a ViewPager, adding and removing the same view
 * objects as pages come and go, and saves no state.
 */
package com.welmezo.android.sdy.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LunchProductActivity$MyPagerAdapter extends PagerAdapter {
	final LunchProductActivity activity;
	public List<View> pages;

	public LunchProductActivity$MyPagerAdapter(LunchProductActivity activity,
			List pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the stored view for this position, but the view stays in the list so it can be
		// added again later.
		container.removeView((View) this.pages.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each view is added to the container and returned as its own key, which is why
		// isViewFromObject compares by identity.
		container.addView((View) this.pages.get(position), 0);
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

}
