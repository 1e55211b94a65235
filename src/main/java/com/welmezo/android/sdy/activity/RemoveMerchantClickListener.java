/*
 * Removes a whole merchant from the cart. The Integer tag gives the group, that group's
 * merchantCode is the key removed from carts, and then the groups are rebuilt.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class RemoveMerchantClickListener implements View.OnClickListener {
	
	final CartExpandableAdapter adapter;
	
	RemoveMerchantClickListener(CartExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// 从购物车中删除该商户
		int groupPosition = (Integer) v.getTag();
		adapter.activity.carts.remove(adapter.activity.merchantInfos
				.get(groupPosition).merchant.merchantCode);
		adapter.activity.rebuildGroups();
	}
}
