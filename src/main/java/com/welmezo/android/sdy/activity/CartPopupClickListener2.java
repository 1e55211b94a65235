/*
 * Opens the cart popup when cartGoodsMap has goods. It rebuilds popupGoods from the map, shows
 * popupWindow centred at the bottom, and dims the window to half alpha; PopupDismissListener3
 * restores the alpha when the popup closes.
 */
package com.welmezo.android.sdy.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.Iterator;

class CartPopupClickListener2 implements OnClickListener {
	
	final TakeawayProductActivity activity;
	
	CartPopupClickListener2(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty cart does nothing, so no empty popup is shown.
		if (activity.cartGoodsMap.size() != 0) {
			
			// Clearing first stops entries from an earlier opening from appearing twice.
			activity.popupGoods.clear();
			
			for (Iterator<String> it = activity.cartGoodsMap.keySet().iterator(); it.hasNext();) {
				String key = it.next();
				GoodsInfo goods = activity.cartGoodsMap.get(key);
				activity.popupGoods.add(goods);
			}
			
			activity.popupWindow.showAtLocation(activity.bottomBarLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			activity.setWindowAlpha(0.5f);
		}
	}
}
