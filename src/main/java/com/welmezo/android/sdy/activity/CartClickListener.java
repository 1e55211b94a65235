/*
 * Opens the shopping cart screen when the cart button is tapped, unless the home activity's cart
 * total is exactly zero, in which case it only shows a toast and returns.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CartClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	CartClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.cartTotal == 0) {
			Toast.makeText(activity, "购物车内没有商品,请先添加商品至购物车", Toast.LENGTH_SHORT).show();
			return;
		}
		final Intent intent = new Intent(activity, ShoppingCartActivity.class);
		activity.startActivity(intent);
	}

}
