/*
 * Holds one account row's name, balance and value texts and an arrow image, with the adapter
 * passed to its constructor.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyAccountViewHolder {
	final MyAccountAdapter adapter;

	public MyAccountViewHolder(MyAccountAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView nameText;
	public TextView balanceText;
	public TextView valueText;

	public ImageView arrowImage;

}
