/*
 * Saves the cart, opens TakeawayCartActivity and then dismisses popupWindow; the dismiss lets the
 * popup's dismiss listener run, such as PopupDismissListener3, which restores full alpha.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GoToCartClickListener implements OnClickListener {
	final TakeawayProductActivity activity;

	GoToCartClickListener(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCart();
		
		Intent intent = new Intent(activity, TakeawayCartActivity.class);
		activity.startActivity(intent);
		
		activity.popupWindow.dismiss();
	}
}
