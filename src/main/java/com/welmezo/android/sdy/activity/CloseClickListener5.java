/*
 * Click listener that closes the bill check screen by finishing its activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener5 implements View.OnClickListener{

	final AdminBillCheckActivity activity;
	
	CloseClickListener5(AdminBillCheckActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
