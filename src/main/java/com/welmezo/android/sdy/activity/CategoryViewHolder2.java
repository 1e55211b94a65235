/*
 * View holder for one category row, caching its container and title views so the adapter reuses
 * them instead of looking them up again.
 */
package com.welmezo.android.sdy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class CategoryViewHolder2 {
	final ShoppingProductSdymallActivity$CategoryAdapter adapter;
	public RelativeLayout container;
	public TextView titleView;
	
	public CategoryViewHolder2(final ShoppingProductSdymallActivity$CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
