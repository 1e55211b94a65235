/*
 * Empties the cart map before calling saveCart, so the stored cart becomes empty too. It then
 * closes the cart screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ClearCartConfirmListener implements DialogInterface.OnClickListener{
	
	final ClearCartClickListener owner;

	ClearCartConfirmListener(ClearCartClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.cartMap.clear();
		owner.activity.saveCart();
		owner.activity.finish();
	}
}
