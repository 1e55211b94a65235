/*
 * Click handler that ends ShoppingSellerActivity through finish, ignoring which view was clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	FinishClickListener2(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
