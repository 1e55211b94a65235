/*
 * When the count dialog closes, applies the chosen quantity to both the displayed row and its cart
 * map entry, then recalculates the total and redraws the list.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class GoodsCountDialogDismissListener implements DialogInterface.OnDismissListener{
	
	final GoodsCountEditClickListener owner;

	GoodsCountDialogDismissListener(GoodsCountEditClickListener parent){
		super();
		owner = parent;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// -1 means no count was chosen
		int count = owner.adapter.activity.progressDialog.getCount();
		// The row is found through pendingCount, the position saved when the dialog opened. That
		// row's goodsCode then finds the matching cart map entry. A count of -1 leaves both
		// untouched.
		if(count != -1){
			owner.adapter.activity.goodsList.get(owner.adapter.activity.pendingCount).goodsCnt = count;
			owner.adapter.activity.cartMap.get(
				owner.adapter.activity.goodsList.get(
				owner.adapter.activity.pendingCount).goodsCode).goodsCnt = count;
			owner.adapter.activity.calculateTotal();
			owner.adapter.activity.adapter.notifyDataSetChanged();
		}
	}
}
