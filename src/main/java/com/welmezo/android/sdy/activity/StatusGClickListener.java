/*
 * Click listener that calls the detail activity's loadOrder with the status code G.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StatusGClickListener implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	StatusGClickListener(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadOrder("G");
	}
}
