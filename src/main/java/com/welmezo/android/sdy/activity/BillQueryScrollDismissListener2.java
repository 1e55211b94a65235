/*
 * Dismisses the bill query popup on every scroll callback from the list; scroll state changes are
 * ignored.
 */
package com.welmezo.android.sdy.activity;

import android.widget.AbsListView;

class BillQueryScrollDismissListener2 implements AbsListView.OnScrollListener {

	final BillQueryActivity activity;

	BillQueryScrollDismissListener2(BillQueryActivity billQueryActivity) {
		this.activity = billQueryActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动的时候直接关闭弹窗
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
