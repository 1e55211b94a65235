/*
 * Holds the text and icon views of one address row, with its owning adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.TextView;

	public class ReceiveViewHolder {
		final ReceiveAdapter adapter;
		
		public ReceiveViewHolder(ReceiveAdapter adapter) {
			this.adapter = adapter;
		}
		
		public TextView  text;
	    public ImageView icon;
	}
