/*
 * Plain container for the child views of one merchant row in ShoppingSellerActivity's adapter; it
 * has no behavior.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SellerMerchantViewHolder {
	TextView nameText;
	TextView salesText;
	TextView distanceText;
	TextView attentionText;
	ImageView openIcon;
	ImageView onlinePayIcon;
	ImageView drawBillIcon;
	ImageView benefitIcon;
	ImageView freeFreightIcon;
	ImageView freightIcon;
	ImageView imageView;
	RelativeLayout itemLayout;
	/**
	 * The array holds five star slots that start null; each must be assigned a view before it is
	 * used.
	 */
	ImageView[] starViews = new ImageView[5];

	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;

	SellerMerchantViewHolder(ShoppingSellerActivity$ShoppingSellerAdapter adapter) {
		this.adapter = adapter;
	}
}
