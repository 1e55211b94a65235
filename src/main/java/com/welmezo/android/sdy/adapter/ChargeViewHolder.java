/*
 * Keeps one charge row's amount text and item layout, along with the adapter passed in.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChargeViewHolder {
	final ChargeAdapter adapter;

	public ChargeViewHolder(ChargeAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView amountText;
	public RelativeLayout itemLayout;

}
