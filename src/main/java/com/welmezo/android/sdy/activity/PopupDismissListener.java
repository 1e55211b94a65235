/*
 * Restores full window opacity when the popup closes, undoing the 0.5 dimming applied when the
 * order popup opened.
 */
package com.welmezo.android.sdy.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final ShoppingProductActivity activity;
	
	PopupDismissListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onDismiss()
	{
		activity.setWindowAlpha(1.0f);
	}
}
