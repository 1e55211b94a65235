/*
 * Shows the order popup at the bottom of the screen and dims the window to half opacity, but only
 * when at least one item is selected.
 */
package com.welmezo.android.sdy.activity;

import android.view.Gravity;
import android.view.View;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.Iterator;

class OpenOrderPopupListener implements View.OnClickListener
{
	final ShoppingProductActivity activity;
	
	OpenOrderPopupListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.selectedGoods.size() != 0)
		{

			// orderGoods is rebuilt from scratch from every selectedGoods value, so it mirrors the
			// current selection.
			activity.orderGoods.clear();
			Iterator<String> keyIteratorTmp = activity.selectedGoods
					.keySet().iterator();
			while (keyIteratorTmp.hasNext())
			{
				GoodsInfo tmpInfo = activity.selectedGoods
						.get(keyIteratorTmp.next());
				activity.orderGoods.add(tmpInfo);
			}

			activity.orderPopup.showAtLocation(activity.categoryPanel,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			activity.setWindowAlpha(0.5f);
		}
	}
}
