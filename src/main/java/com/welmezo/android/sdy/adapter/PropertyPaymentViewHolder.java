/*
 * Keeps one payment row's title and amount texts and a status image, along with the adapter passed
 * in.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PropertyPaymentViewHolder {

	final PropertyPaymentAdapter adapter;

	public PropertyPaymentViewHolder(PropertyPaymentAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView titleText;
	public TextView amountText;
	public ImageView statusImage;

}
