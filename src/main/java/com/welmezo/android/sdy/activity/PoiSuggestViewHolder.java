package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PoiSuggestViewHolder {
	
	final PoiSearchActivity.PoiSearchAdapter adapter;
	
	public PoiSuggestViewHolder(PoiSearchActivity.PoiSearchAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView  title;
	public TextView  address;
}
