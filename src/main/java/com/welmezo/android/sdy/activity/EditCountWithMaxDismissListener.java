/*
 * Dismiss handler for the dialog opened by EditCountWithMaxListener: it stores the entered count
 * on the cart entry keyed by pendingText, then refreshes the totals and the product list.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.GoodsInfo;

final class EditCountWithMaxDismissListener implements DialogInterface.OnDismissListener {
	final EditCountWithMaxListener holder;
	EditCountWithMaxDismissListener(final EditCountWithMaxListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// -1 means no count was entered
		int newtext = holder.adapter.activity.loadingDialog.getCount();
		if(newtext != -1) {
			((GoodsInfo)holder.adapter.activity.cartGoods.get(holder.adapter.activity.pendingText)).goods.goodsCnt = newtext;
			
			// Totals are recomputed before the redraw, so the rows match the new count.
			holder.adapter.activity.updateCartSummary();
			holder.adapter.activity.productAdapter.notifyDataSetChanged();
		}
		
	}
}
