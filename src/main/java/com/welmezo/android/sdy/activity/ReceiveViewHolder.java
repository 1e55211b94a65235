package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.TextView;

	public class ReceiveViewHolder {
		final PoiSearchActivity.ReceiveAdapter adapter;
		
		public ReceiveViewHolder(PoiSearchActivity.ReceiveAdapter adapter) {
			this.adapter = adapter;
		}
		
		public TextView  text;
	    public ImageView icon;
	}
