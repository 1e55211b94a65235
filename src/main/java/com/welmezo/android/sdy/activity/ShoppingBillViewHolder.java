/*
 * Holds the widgets of one bill row, namely the order number, time, amount, thumbnail, select icon
 * and the pay, cancel and refund areas, together with the adapter that owns the row.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShoppingBillViewHolder {

	public TextView amountView;

	public RelativeLayout cancelLayout;

	public TextView orderNoView;

	public RelativeLayout payLayout;

	public ImageView selectIcon;

	public ImageView thumbView;

	public TextView timeView;
	
	public RelativeLayout refundLayout;

	final TakeawayBillActivity$ShoppingBillAdapter adapter;

	public ShoppingBillViewHolder(TakeawayBillActivity$ShoppingBillAdapter shoppingbilladapter) {
		adapter = shoppingbilladapter;
	}
}
