/*
 * On every scroll callback, dismisses whichever tip popup the activity is showing; changes of
 * scroll state are left unhandled.
 */
package com.welmezo.android.sdy.activity;

import android.widget.AbsListView;

class ListScrollDismissListener2 implements AbsListView.OnScrollListener {

	final ShoppingSellerActivity activity;
	
	ListScrollDismissListener2(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// tipPopup can still be null before any tip has appeared, so it is checked first.
		if (activity.tipPopup != null && activity.tipPopup.isShowing()) {
			activity.tipPopup.dismiss();
		}
	}
}
