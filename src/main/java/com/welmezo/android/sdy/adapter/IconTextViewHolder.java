/*
 * Plain holder for an icon and two text views, with no adapter reference.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextViewHolder {

	public ImageView iconImage;
	public TextView titleText;
	public TextView subtitleText;

}
