/*
 * Switches the cart screen into self-pickup mode by calling setSelfPickup(true).
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ServiceTypeOnClickListener implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	ServiceTypeOnClickListener(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		activity.setSelfPickup(true);
	}
}
