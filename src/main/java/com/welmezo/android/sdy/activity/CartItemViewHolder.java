/*
 * Holds one cart row's views: goods image, name, remove icon, count input and price. It also keeps
 * a reference to the adapter that created it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class CartItemViewHolder {
	
	final LaundryCartAdapter adapter;

	public CartItemViewHolder(LaundryCartAdapter parent){
		adapter = parent;
	}
	
	public ImageView goodsImage;
	public TextView nameText;
	public ImageView removeIcon;
	public EditText countInput;
	public TextView priceText;
}
