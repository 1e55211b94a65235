/*
 * Holds the container and name views of one category row for TakeawayProductActivity's category
 * adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class CategoryViewHolder3 {
	public RelativeLayout container;
	public TextView nameText;
	
	final TakeawayProductActivity$CategoryAdapter adapter;
	
	public CategoryViewHolder3(TakeawayProductActivity$CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
