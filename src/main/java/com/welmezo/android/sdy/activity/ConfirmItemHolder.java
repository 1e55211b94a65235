/*
 * View holder for one merchant row of ShoppingConfirmAdapter; the row's click listeners read its
 * views and its position to know which row and cart they act on.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfirmItemHolder {
	public TextView titleView;
	public TextView merchantView;
	public TextView countView;
	public TextView priceView;
	public TextView freightView;
	public TextView totalView;
	public TextView deliveryTimeView;
	public EditText leaveMsgEdit;
	public TextView leaveMsgView;
	public TextView yesButton;
	public TextView noButton;
	/**
	 * Its tag is expected to hold the row's total price as a Double, which
	 * CouponSelectClickListener casts and forwards to the coupon picker.
	 */
	public RelativeLayout couponLayout;
	public RelativeLayout leaveMsgLayout;
	public RelativeLayout selfRefLayout;
	public RelativeLayout deliveryLayout;
	public int position;
	

	final ShoppingConfirmAdapter adapter;

	public ConfirmItemHolder(final ShoppingConfirmAdapter a) {
		adapter = a;
	}
}
