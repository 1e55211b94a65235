/*
 * Toggles selection of one bill row, then refreshes the list and recomputes the total.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {

	private final ShoppingBillAdapter adapter;

	ItemCheckClickListener(ShoppingBillAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold the row index as an Integer set by the adapter; a missing tag
		// fails when it is unboxed.
		int index = (Integer) v.getTag();
		adapter.activity.orders.get(index).isSelected = !adapter.activity.orders
				.get(index).isSelected;
		adapter.activity.adapter.notifyDataSetChanged();
		adapter.activity.updateTotal();
	}
}
