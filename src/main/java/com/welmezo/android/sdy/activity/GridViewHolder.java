/*
 * Holder for the views of one goods grid cell: container, image, title, price and layout. reset
 * has an empty body.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GridViewHolder {
	
	RelativeLayout container;
	ImageView image;
	TextView titleView;
	TextView priceView;
	RelativeLayout layout;
	
	final LaundryNewHomeActivity$GridViewAdapter adapter;
	
	public GridViewHolder(LaundryNewHomeActivity$GridViewAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void reset() {
	}
}
