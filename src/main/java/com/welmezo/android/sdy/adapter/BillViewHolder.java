/*
 * Holds references to the views of one bill row: five text fields and eleven RelativeLayout
 * panels, plus the adapter passed to its constructor. The public fields stay null until whoever
 * inflates the row assigns them.
 */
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
	public TextView cashOnDeliveryText;
	public TextView amountText;
	public TextView timeText;
	public TextView statusText;

	public RelativeLayout cancelButton;
	public RelativeLayout payButton;
	public RelativeLayout confirmButton;
	public RelativeLayout reminderButton;
	public RelativeLayout contactButton;
	public RelativeLayout moreButton;
	public RelativeLayout payField;
	public RelativeLayout refundButton;
	public RelativeLayout rateButton;
	public RelativeLayout deleteButton;
	public RelativeLayout shareButton;

}
