/*
 * Dismiss handler for the dialog opened by EditCountClickListener: it writes the entered count
 * into the cart entry whose key was left in pendingText, then refreshes the totals and the product
 * list.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.GoodsInfo;

final class CountDialogDismissListener2 implements DialogInterface.OnDismissListener {
	final EditCountClickListener holder;
	CountDialogDismissListener2(final EditCountClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// -1 means no count was entered
		int newtext = holder.adapter.activity.loadingDialog.getCount();
		if(newtext != -1) {
			((GoodsInfo)holder.adapter.activity.cartGoods.get(holder.adapter.activity.pendingText)).goods.goodsCnt = newtext;
			
			// Totals are recomputed before the list redraws, so both show the new count.
			holder.adapter.activity.updateCartSummary();
			holder.adapter.activity.productAdapter.notifyDataSetChanged();
		}
		
	}
}
