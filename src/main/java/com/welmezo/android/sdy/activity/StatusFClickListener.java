/*
 * Click listener that calls the detail activity's loadOrder with the status code F.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class StatusFClickListener implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	StatusFClickListener(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadOrder("F");
	}
}
