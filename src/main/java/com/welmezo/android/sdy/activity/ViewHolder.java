/*
 * Caches the views of one product row for ShoppingProductActivity$ProductAdapter, so a recycled
 * row is rebound without new lookups; it also holds the owning adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	TextView nameView;
	TextView priceView;
	TextView salesView;
	ImageView addButton;
	ImageView imageView;
	ImageView increaseButton;
	ImageView decreaseButton;
	EditText quantityEdit;
	RelativeLayout quantityLayout;
	RelativeLayout propContainer;
	TextView soldOutView;

	final ShoppingProductActivity$ProductAdapter adapter;

	ViewHolder(ShoppingProductActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
