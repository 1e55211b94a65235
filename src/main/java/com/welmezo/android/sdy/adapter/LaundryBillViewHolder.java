/*
 * Holds the views of one laundry order row for LaundryBillAdapter, so a recycled row can be
 * rebound without new lookups.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LaundryBillViewHolder {
	TextView orderIdText;
	TextView orderTimeText;
	TextView amountText;
	TextView statusText;
	TextView contactText;
	TextView serviceText;
	RelativeLayout payOneLayout;
	RelativeLayout pickupLayout;
	RelativeLayout deliveryLayout;
	RelativeLayout actionLayout;
	RelativeLayout urgeLayout;
	RelativeLayout payLayout;
	RelativeLayout payTwoLayout;

	final LaundryBillAdapter adapter;

	LaundryBillViewHolder(LaundryBillAdapter adapter) {
		this.adapter = adapter;
	}
}
