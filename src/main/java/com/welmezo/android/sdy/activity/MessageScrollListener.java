/*
 * Dismisses the message screen's popup window on every scroll callback of the list; scroll state
 * changes are ignored.
 */
package com.welmezo.android.sdy.activity;

import android.widget.AbsListView;

class MessageScrollListener implements AbsListView.OnScrollListener {

	final MyMessageActivity activity;
		
	MessageScrollListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The null check covers a popup that has not been created, and isShowing skips one that is
		// already closed.
		if(activity.popupWindow != null && activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
	}
}
