/*
 * Toggles the selected flag of the tapped bill row, whose index comes from the view tag, then
 * redraws the list and recalculates the total so the selection and the total stay in step.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ShoppingBillSelectListener implements View.OnClickListener {

	final TakeawayBillActivity$ShoppingBillAdapter adapter;

	ShoppingBillSelectListener(TakeawayBillActivity$ShoppingBillAdapter shoppingbilladapter) {
		adapter = shoppingbilladapter;
	}

	@Override
	public void onClick(View view) {
		int i = ((Integer) view.getTag()).intValue();
		adapter.activity.orders.get(i).isSelected = !adapter.activity.orders.get(i).isSelected;
		adapter.activity.shoppingAdapter.notifyDataSetChanged();
		adapter.activity.updateTotal();
	}
}
