/*
 * Saves the cart, then opens the address picker with fromShoppingOrTakeaway set to false. The
 * chosen address returns under ADDR_REQUEST_CODE.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SelectAddressClickListener2 implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	SelectAddressClickListener2(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		Intent intent = new Intent(activity, SelectReceiveAddressActivity.class);
		intent.putExtra("fromShoppingOrTakeaway", false);
		activity.startActivityForResult(intent, LaundryCartActivity.ADDR_REQUEST_CODE);
	}
}
