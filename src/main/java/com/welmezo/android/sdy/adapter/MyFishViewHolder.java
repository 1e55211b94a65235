/*
 * Keeps a row's title, subtitle and count texts and its icon, along with the adapter given at
 * construction.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyFishViewHolder {
	final MyFishAdapter adapter;

	public MyFishViewHolder(MyFishAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView titleText;
	public TextView subtitleText;
	public TextView countText;

	public ImageView iconImage;

}
