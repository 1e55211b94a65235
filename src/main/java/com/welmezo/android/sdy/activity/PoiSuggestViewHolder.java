/*
 * Holds the title and address text views of one suggestion row, with the adapter that made it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PoiSuggestViewHolder {
	
	final PoiSearchAdapter adapter;
	
	public PoiSuggestViewHolder(PoiSearchAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView  title;
	public TextView  address;
}
