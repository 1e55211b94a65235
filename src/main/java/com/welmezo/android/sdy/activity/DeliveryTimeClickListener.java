/*
 * Opens the delivery-time picker for one merchant row and waits for its result under
 * timeRequestCode.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class DeliveryTimeClickListener implements View.OnClickListener {
	final ShoppingConfirmAdapter adapter;
	final ConfirmItemHolder holder;
	final int position;

	DeliveryTimeClickListener(final ShoppingConfirmAdapter av, final ConfirmItemHolder h,
			final int x) {
		adapter = av;
		holder = h;
		position = x;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(adapter.activity, ShoppingSelectDeliveryTime.class);
		// The extra carries holder.position, while the merchant info on the next line is read from
		// carts at the position fixed when this listener was built.
		intent.putExtra("position", holder.position);
		intent.putExtra("merchantInfo", adapter.activity.carts.get(position).merchantInfo);
		adapter.activity.startActivityForResult(intent, ShoppingConfirmActivity.timeRequestCode);
	}

}
