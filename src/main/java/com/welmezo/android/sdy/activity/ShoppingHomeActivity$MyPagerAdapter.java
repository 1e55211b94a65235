/*
 * Supplies a ViewPager with a fixed list of prebuilt views: each view is added to the pager when
 * its page is created and removed when it is dropped. The view itself serves as the page key, so
 * isViewFromObject only checks identity. No pager state is saved or restored.
 */
package com.welmezo.android.sdy.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ShoppingHomeActivity$MyPagerAdapter extends PagerAdapter{

	/**
	 * Held by reference and indexed by page position, so the list must not shrink while the
	 * adapter is attached, or destroyItem and instantiateItem may index past its end.
	 */
	public List<View> pages;
	final ShoppingHomeActivity activity;
	
	public ShoppingHomeActivity$MyPagerAdapter(ShoppingHomeActivity activity, List<View> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container,
							int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container,
			int position) {
		((ViewPager) container).addView(pages.get(position));
		// Returning the view as the key lets isViewFromObject match it by identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Null means the pager keeps no adapter state across recreation, which matches the empty
		// restoreState.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {

	}

}
