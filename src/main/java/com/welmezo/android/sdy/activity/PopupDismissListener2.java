/*
 * Restores full window alpha when the order popup closes, undoing the 0.5 dimming set at checkout.
 */
package com.welmezo.android.sdy.activity;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final ShoppingProductSdymallActivity activity;
	PopupDismissListener2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.setBackgroundAlpha(1f);
	}
	
}
