/*
 * Checks the cart screen's input before checkout and, once it is complete, starts the asynchronous
 * cart refresh.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class CheckoutClickListener3 implements View.OnClickListener{
	
	final LaundryCartActivity activity;

	CheckoutClickListener3(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The checks run in order, so only the first missing item is reported: first the address,
		// then the pickup date and then the pickup time. The date and time are skipped when self
		// pickup is chosen.
		if(!activity.hasAddress){
			Toast.makeText(activity, "请先选择地址", Toast.LENGTH_SHORT).show();
		}
		else if(!activity.selfPickup && !activity.dateSelected){
			Toast.makeText(activity, "请选择上门取件日期", Toast.LENGTH_SHORT).show();
		}
		else if(!activity.selfPickup && !activity.timeSelected){
			Toast.makeText(activity, "请选择上门取件时间", Toast.LENGTH_SHORT).show();
		}
		else{
			// The address text is copied into pendingText, which SubmitOrderThread sends as
			// addrDesc.
			activity.pendingText = activity.addressText.getText().toString();
			activity.refreshCartAsync();
		}
	}
}
