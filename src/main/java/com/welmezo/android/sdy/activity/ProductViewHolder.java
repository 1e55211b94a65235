/*
 * Plain container for the child views of one product row in ShoppingProductSdymallActivity's
 * product adapter, which fills and reads these fields; it has no behavior, and adapter is the
 * adapter that built it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {
	TextView nameView;
	TextView priceView;
	TextView salesView;
	ImageView addButton;
	ImageView imageView;
	ImageView increaseButton;
	ImageView decreaseButton;
	EditText countEdit;
	RelativeLayout countLayout;
	RelativeLayout propsLayout;
	TextView soldOutView;

	final ShoppingProductSdymallActivity$ProductAdapter adapter;

	ProductViewHolder(ShoppingProductSdymallActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
