/*
 * Opens the coupon picker for one merchant row, passing the row index as "idex", the row's total
 * price and the merchant code, and asks for a result under couponRequestCode so it can be matched
 * to that row.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class CouponSelectClickListener implements View.OnClickListener {
	final ShoppingConfirmAdapter adapter;
	final ConfirmItemHolder holder;
	final String merchantCode;

	CouponSelectClickListener(final ShoppingConfirmAdapter av, final ConfirmItemHolder h,
			final String merCode) {
		adapter = av;
		holder = h;
		merchantCode = merCode;
	}

	@Override
	public void onClick(final View v) {
		// The cast needs the couponLayout tag to be a Double: any other tag type throws
		// ClassCastException, and a missing tag is sent as null.
		final Double totalPrice = (Double) holder.couponLayout.getTag();
		final Intent intent = new Intent(adapter.activity, MyCouponActivity.class);
		intent.putExtra("fromOrder", true);
		intent.putExtra("from", "shopping");
		intent.putExtra("idex", holder.position);
		intent.putExtra("totalPrice", totalPrice);
		intent.putExtra("merchantCode", merchantCode);
		adapter.activity.startActivityForResult(intent, ShoppingConfirmActivity.couponRequestCode);
	}
}
