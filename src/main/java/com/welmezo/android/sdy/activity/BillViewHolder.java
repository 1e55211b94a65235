/*
 * Holds the widgets of one row in the order bill list, so that each view is looked up once and
 * reused, and keeps the adapter that created it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BillViewHolder {
	
	public ImageView logoView;
	public TextView  merchantNameView;
	public ImageView arrowView;
	public TextView  statusView;
	public TextView  orderTimeView;
	public RelativeLayout  payLayout;
	public RelativeLayout  evaluateLayout;
	public RelativeLayout  refundLayout;
	final ShoppingBillAdapter adapter;
	
	public BillViewHolder(ShoppingBillAdapter adapter) {
		this.adapter = adapter;
	}
}
