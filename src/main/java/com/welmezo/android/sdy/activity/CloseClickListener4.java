/*
 * Closes the product screen, calling saveCart before finish so the cart is saved before the
 * activity goes away.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener4 implements OnClickListener {
	
	final TakeawayProductActivity activity;
	
	CloseClickListener4(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCart();
		activity.finish();
	}
}
