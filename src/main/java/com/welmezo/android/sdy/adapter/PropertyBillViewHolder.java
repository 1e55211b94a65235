/*
 * Holds a bill row's title and amount texts, with the adapter given at construction.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.TextView;

public class PropertyBillViewHolder {
	final PropertyBillAdapter adapter;

	public PropertyBillViewHolder(PropertyBillAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView titleText;
	public TextView amountText;

}
