/*
 * Switches the cart screen out of self-pickup mode by calling setSelfPickup(false).
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ServiceTypeOffClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	ServiceTypeOffClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		activity.setSelfPickup(false);
	}
}
