/*
 * Click listener that calls the detail activity's loadOrder with the status code C.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StatusCClickListener implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	StatusCClickListener(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadOrder("C");
	}
}
