/*
 * Plain container for the child views of one product row in TakeawayProductActivity's product
 * adapter, which fills and reads these fields; it has no behavior, and adapter is the adapter that
 * built it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder2 {
	TextView nameText;
	TextView priceText;
	TextView merchantText;
	ImageView messageButton;
	ImageView imageView;
	ImageView increaseButton;
	ImageView decreaseButton;
	EditText quantityEdit;
	RelativeLayout quantityLayout;
	RelativeLayout propContainer;
	TextView soldOutText;

	final TakeawayProductActivity$ProductAdapter adapter;

	ProductViewHolder2(TakeawayProductActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
