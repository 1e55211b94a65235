/*
 * Saves the cart before opening the shopping cart screen, then dismisses the order popup so it
 * does not stay over this activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class GoToCartListener implements View.OnClickListener
{
	final ShoppingProductActivity activity;
	
	GoToCartListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		activity.saveCart();
		Intent iCart = new Intent(activity,
				ShoppingCartActivity.class);
		activity.startActivity(iCart);
		activity.orderPopup.dismiss();
	}
}
