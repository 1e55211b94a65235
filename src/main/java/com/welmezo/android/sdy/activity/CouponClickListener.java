/*
 * Opens MyCouponActivity for one merchant row of the confirm screen, passing the order total and
 * the row index. It waits for a result under couponRequestCode.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CouponClickListener implements OnClickListener {
	
	final ShoppingConfirmViewHolder holder;
	
	final TakeawayConfirmActivity$ShoppingConfirmAdapter adapter;
	
	CouponClickListener(TakeawayConfirmActivity$ShoppingConfirmAdapter adapter, ShoppingConfirmViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// fromOrder and from mark the request as coming from a takeaway order. idex carries
		// holder.index, which is read at click time.
		Intent intent1 = new Intent(adapter.activity, MyCouponActivity.class );

		intent1.putExtra("fromOrder", true );
		intent1.putExtra("from", "takeaway");
		intent1.putExtra("totalPrice", adapter.activity.totalAmount);
		intent1.putExtra("idex", holder.index);
		adapter.activity.startActivityForResult(intent1, TakeawayConfirmActivity.couponRequestCode );
	}
}
