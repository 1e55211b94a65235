/*
 * Click handler in the order popup that saves the cart, starts ShoppingCartActivity and then
 * dismisses the popup.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

final class CartPopupClickListener implements View.OnClickListener {
	final ShoppingProductSdymallActivity activity;
	CartPopupClickListener(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		Intent intent = new Intent(activity, ShoppingCartActivity.class);
		activity.startActivity(intent);
		
		// The popup is dismissed only after the cart screen has been started.
		activity.orderPopup.dismiss();
	}
	
}
