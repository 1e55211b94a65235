package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class BillViewHolder {
	final BillAdapter adapter;

	public BillViewHolder(BillAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView nameText;
	public TextView amountText;
	public TextView statusText;
	public TextView timeText;
	public TextView noteText;

	public RelativeLayout detailButton;
	public RelativeLayout cancelButton;
	public RelativeLayout confirmButton;
	public RelativeLayout reminderButton;
	public RelativeLayout contactButton;
	public RelativeLayout moreButton;
	public RelativeLayout payButton;
	public RelativeLayout refundButton;
	public RelativeLayout rateButton;
	public RelativeLayout deleteButton;
	public RelativeLayout shareButton;

}
