package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder with no adapter link. The caller assigns the title and icon.
 */
public class ReceiveAddressViewHolder{
	public TextView title;
	public ImageView icon;

}
