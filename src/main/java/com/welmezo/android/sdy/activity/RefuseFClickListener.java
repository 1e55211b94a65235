/*
 * Click listener that opens the refuse screen for the current order, passing its id and the target
 * status F as the orderid and orderstatus extras.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RefuseFClickListener implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	RefuseFClickListener(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AdminRefuseBillActivity.class);
		intent.putExtra("orderid", activity.orderId);
		intent.putExtra("orderstatus", "F");
		activity.startActivity(intent);
	}	
}
