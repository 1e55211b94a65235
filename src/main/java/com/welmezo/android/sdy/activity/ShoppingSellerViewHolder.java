/*
 * Holds the views of one seller row in the seller list, with a reference to the adapter that owns
 * it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShoppingSellerViewHolder
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	public TextView nameView;
	public TextView priceView;
	public TextView salesView;
	public TextView deliveryView;
	public RelativeLayout tagRow;
	public RelativeLayout discountRow;
	public ImageView[] tagIcons;
	public ImageView onlinePayIcon;
	public ImageView invoiceIcon;
	public ImageView discountIcon;
	public ImageView freeShippingIcon;
	public ImageView deliveryFeeIcon;
	
	public ShoppingSellerViewHolder(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		this.adapter = shoppingSellerAdapter;
		// Only the five-slot tagIcons array is created here; its slots and every other view field
		// stay null until they are assigned.
		this.tagIcons = new ImageView[5];
	}
	
	public ImageView logoView;
	public ImageView distanceView;
}
