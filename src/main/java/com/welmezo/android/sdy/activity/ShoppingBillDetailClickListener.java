/*
 * Row button that opens payment confirmation for one bill; the clicked view's tag must hold that
 * row's index as an Integer, which picks the order from the activity's list.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ShoppingBillDetailClickListener implements View.OnClickListener {

	final TakeawayBillActivity$ShoppingBillAdapter adapter;

	ShoppingBillDetailClickListener(TakeawayBillActivity$ShoppingBillAdapter shoppingbilladapter) {
		adapter = shoppingbilladapter;
	}

	@Override
	public void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		Intent intent = new Intent(adapter.activity, PaymentConfirmActivity.class);
		intent.putExtra("order", adapter.activity.orders.get(i).order);
		adapter.activity.startActivity(intent);
	}
}
