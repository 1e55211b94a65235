/*
 * Keeps one order row's name text and icon image, with the adapter passed to its constructor.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyOrderViewHolder {
	final MyOrderAdapter adapter;

	public MyOrderViewHolder(MyOrderAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView nameText;
	public ImageView iconImage;
	
	

}
