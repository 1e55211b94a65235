/*
 * Pay button of the bill list: in single mode it opens payment confirmation for the first selected
 * order, and in combined mode it calls loadBills instead.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.common.Order;

class PaymentClickListener implements View.OnClickListener {

	final TakeawayBillActivity activity;

	PaymentClickListener(TakeawayBillActivity takeawaybillactivity) {
		activity = takeawaybillactivity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.combinePay) {
			// If no row is selected, the loop never breaks and a freshly created empty Order is
			// passed on.
			Order order = new Order();
			for (int i = 0; i < activity.orders.size(); i++) {
				if (activity.orders.get(i).isSelected) {
					order = activity.orders.get(i).order;
					break;
				}
			}
			
			Intent intent = new Intent(activity, PaymentConfirmActivity.class);
			intent.putExtra("order", order);
			activity.startActivity(intent);
		} else {
			activity.loadBills();
		}
	}
}
