/*
 * Opens the bill screen in place of this activity when a user id is known, and otherwise shows a
 * short toast asking the user to order first.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class BillButtonListener implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	BillButtonListener(ShoppingSellerActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// userId is reloaded before the check; a null, empty or whitespace id keeps the user here.
		activity.loadUserId();
		if (StringUtils.isNotBlank(activity.userId)) {
			Intent i = new Intent(activity, ShoppingBillActivity.class);
			activity.startActivity(i);
			activity.finish();
		} else {
			Toast.makeText(activity.context, "订单信息为空，请下单后查看", Toast.LENGTH_SHORT).show();
		}
	}
}
