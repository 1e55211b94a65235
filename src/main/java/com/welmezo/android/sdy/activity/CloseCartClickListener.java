/*
 * Saves the current cart contents, then closes the cart screen, so quantity changes made here are
 * stored first.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseCartClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	CloseCartClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		activity.finish();
	}
}
