/*
 * Click handler that closes the owning ShoppingSellerActivity through finish, whichever view was
 * clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	BackClickListener4(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
