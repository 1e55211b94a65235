/*
 * Opens the order list screen only once the home activity has a user id; without one it shows a
 * toast and stays on the current screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class OrderInfoClickListener implements View.OnClickListener {
	final ShoppingHomeActivity activity;

	OrderInfoClickListener(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void onClick(final View v) {
		// isEmpty treats both null and "" as no user id.
		if (StringUtils.isEmpty(activity.userId)) {
			Toast.makeText(activity, "订单信息为空，请下单后查看", Toast.LENGTH_SHORT).show();
			return;
		}
		final Intent intent = new Intent(activity, ShoppingBillActivity.class);
		activity.startActivity(intent);
	}

}
