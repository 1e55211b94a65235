/*
 * Opens the cart screen and finishes this activity only when cartCount is nonzero; with an empty
 * cart it only shows a toast asking the user to add goods first.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CartButtonListener implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	CartButtonListener(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.cartCount == 0) {
			Toast.makeText(activity, "购物车内没有商品,请先添加商品至购物车", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(activity, ShoppingCartActivity.class);
			activity.startActivity(i);
			activity.finish();
		}
	}
}
