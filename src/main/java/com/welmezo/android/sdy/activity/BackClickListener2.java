/*
 * Saves the cart before finishing the activity, so leaving through the back control keeps any cart
 * changes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
	final ShoppingProductActivity activity;
	
	BackClickListener2(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		activity.saveCart();
		activity.finish();

	}
}
