/*
 * Checkout button handler that copies every cart map entry into cartGoodsList and shows the order
 * popup above bottomLayout over a dimmed window.
 */
package com.welmezo.android.sdy.activity;

import android.view.Gravity;
import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.Iterator;

final class CheckoutClickListener2 implements View.OnClickListener {
	final ShoppingProductSdymallActivity activity;
	CheckoutClickListener2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// With an empty cart the popup is not shown at all.
		if (activity.cartGoods.size() == 0) {
			return;
		}

		// Clearing first stops entries from piling up across repeated taps; the list order follows
		// the map's key iteration.
		activity.cartGoodsList.clear();
		Iterator<String> iter = activity.cartGoods.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();

			GoodsInfo info = activity.cartGoods.get(key);
			activity.cartGoodsList.add(info);
		}

		activity.orderPopup.showAtLocation(activity.bottomLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Alpha 0.5 dims the window behind the popup; PopupDismissListener2 sets it back to 1.
		activity.setBackgroundAlpha(0.5f);
	}
	
}
