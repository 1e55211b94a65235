/*
 * Holder for the single image view of one lunch home list row.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;

class LunchHomeViewHolder {
	
	ImageView image;
	
	final LunchHomeActivity activity;
	
	LunchHomeViewHolder(LunchHomeActivity activity) {
		this.activity = activity;
	}
}
