/*
 * Toggles a whole merchant group in the cart: it flips the merchant flag, copies the new value to
 * every good of that merchant, then redraws and recomputes the total.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class MerchantSelectClickListener implements View.OnClickListener {
	
	final CartExpandableAdapter adapter;
	
	MerchantSelectClickListener(CartExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is the Integer group position set by getGroupView.
		int groupPosition = (Integer) v.getTag();
		adapter.activity.merchantInfos
		.get(groupPosition).isSelected = !adapter.activity.merchantInfos
		.get(groupPosition).isSelected;
		boolean select = adapter.activity.merchantInfos.get(groupPosition).isSelected;
		for (int k = 0; k < adapter.activity.goodsGroups[groupPosition].length; k++) {
			adapter.activity.goodsGroups[groupPosition][k].isSelected = select;
		}
		adapter.activity.cartAdapter.notifyDataSetChanged();
		adapter.activity.updateTotal();
	}
}
