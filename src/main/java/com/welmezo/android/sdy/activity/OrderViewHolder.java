/*
 * Holds the views of one row in the admin laundry list so the adapter can reuse them without
 * looking them up again. It also keeps a reference to that adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
	TextView addressView;
	TextView statusView;
	TextView phoneView;
	TextView feeView;
	RelativeLayout primaryAction;
	RelativeLayout secondaryAction;
	RelativeLayout confirmAction;
	RelativeLayout cancelAction;
	TextView actionLabel;
	TextView serviceTimeView;

	final AdminLaundryActivity.AdminLaundryAdapter adapter;

	OrderViewHolder(AdminLaundryActivity.AdminLaundryAdapter adapter) {
		this.adapter = adapter;
	}
}
