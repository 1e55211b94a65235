/*
 * Restores full window opacity when the popup is dismissed, undoing the 0.5 dim that
 * CartPopupClickListener2 applies when it shows the cart popup.
 */
package com.welmezo.android.sdy.activity;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	
	final TakeawayProductActivity activity;
	
	PopupDismissListener3(TakeawayProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
	}
}
