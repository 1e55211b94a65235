/*
 * Holds the views of one merchant row on the takeaway confirm screen: goods, fee and total
 * amounts, coupon, delivery time, remark and the call area. index records the row position, which
 * CouponClickListener passes on as idex.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShoppingConfirmViewHolder {
	public TextView merchantNameText;
	public RelativeLayout goodsLayout;
	public TextView goodsAmtText;
	public RelativeLayout lunchCountLayout;
	public TextView couponAmtText;
	public RelativeLayout couponLayout;
	public TextView mobileText;
	public RelativeLayout callLayout;
	public EditText remarkEdit;
	
	public TextView totalAmtText;
	public TextView deliveryFeeText;
	public TextView packAmtText;
	public TextView timeText;
	public TextView couponText;
	
	/**
	 * CouponClickListener reads this at click time, so it must match the row the holder currently
	 * shows.
	 */
	public int index;
	
	final TakeawayConfirmActivity$ShoppingConfirmAdapter adapter;
	
	public ShoppingConfirmViewHolder(TakeawayConfirmActivity$ShoppingConfirmAdapter adapter) {
		this.adapter = adapter;
	}
}
