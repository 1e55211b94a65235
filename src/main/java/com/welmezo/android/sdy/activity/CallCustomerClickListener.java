/*
 * Click listener that opens the phone dialer with the number stored in the clicked view's tag; the
 * detail handler is held only to reach its activity for starting the dialer.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallCustomerClickListener implements View.OnClickListener{

	final AdminBillDetailHandler o;
	
	CallCustomerClickListener(AdminBillDetailHandler o){
		this.o = o;
	}
	
	@Override
	public void onClick(View v) {
		String phoneNumber = (String) v.getTag();
		Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
		o.activity.startActivity(i);
	}
}
