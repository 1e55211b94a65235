/*
 * Saves the cart, then opens the shopping cart screen. Unlike GoToCartListener, it leaves any
 * popup alone.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class OpenCartListener implements View.OnClickListener
{
	final ShoppingProductActivity activity;
	
	OpenCartListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.saveCart();
		Intent iCart = new Intent(activity,
				ShoppingCartActivity.class);

		activity.startActivity(iCart);
	}
}
