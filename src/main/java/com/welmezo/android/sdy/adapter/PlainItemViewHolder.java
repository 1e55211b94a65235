/*
 * Plain holder for an icon and four text views, with no adapter reference.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PlainItemViewHolder {
	public ImageView iconImage;
	public TextView titleText;
	public TextView subtitleText;
	public TextView dateText;
	public TextView priceText;
}
