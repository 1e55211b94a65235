/*
 * Holds the name, date and amount text views of one detail row, along with the adapter it was made
 * for.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class DetailViewHolder {

	public TextView nameView;
	public TextView dateView;
	public TextView amountView;

	final DetailAdapter adapter;
	
	public DetailViewHolder(DetailAdapter adapter) {
		
		super();
		this.adapter = adapter;
	}
}
