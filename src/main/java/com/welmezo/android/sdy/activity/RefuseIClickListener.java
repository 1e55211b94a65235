package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class RefuseIClickListener implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	RefuseIClickListener(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		// Same as the F refusal but with target status I. The extra keys must stay identical to
		// the ones used there.
		Intent intent = new Intent(activity, AdminRefuseBillActivity.class);
		intent.putExtra("orderid", activity.orderId);
		intent.putExtra("orderstatus", "I");
		activity.startActivity(intent);
	}
}
