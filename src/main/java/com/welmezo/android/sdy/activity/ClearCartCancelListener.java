/*
 * Negative button of the clear-cart dialog. It does nothing, so the dialog simply closes and the
 * cart is left untouched.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class ClearCartCancelListener implements DialogInterface.OnClickListener{
	
	final ClearCartClickListener owner;

	ClearCartCancelListener(ClearCartClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
