/*
 * Plain holder for one row's icon, four text views and item layout; it keeps no adapter reference.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetailViewHolder {
	public ImageView iconImage;
	public TextView titleText;
	public TextView subtitleText;
	public TextView priceText;
	public TextView statusText;
	public RelativeLayout itemLayout;
}
