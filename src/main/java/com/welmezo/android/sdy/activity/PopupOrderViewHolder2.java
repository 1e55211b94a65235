/*
 * View holder for one row of the order popup, caching its name, price and count text views for
 * reuse.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PopupOrderViewHolder2 {
	final ShoppingProductSdymallActivity$PopupOrderAdapter adapter;
	
	public TextView nameView;
	public TextView priceView;
	public TextView countView;
	
	public PopupOrderViewHolder2(final ShoppingProductSdymallActivity$PopupOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
