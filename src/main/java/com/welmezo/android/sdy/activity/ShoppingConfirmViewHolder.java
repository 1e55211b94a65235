package com.welmezo.android.sdy.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShoppingConfirmViewHolder {
	public TextView nameText;
	public RelativeLayout priceLayout;
	public TextView priceText;
	public RelativeLayout countLayout;
	public TextView countText;
	public RelativeLayout stockLayout;
	public TextView stockText;
	public RelativeLayout remarkLayout;
	public EditText remarkEdit;
	
	public TextView totalText;
	public TextView freightText;
	public TextView packText;
	public TextView deliveryText;
	public TextView couponText;
	
	public int index;
	
	final TakeawayConfirmActivity$ShoppingConfirmAdapter adapter;
	
	public ShoppingConfirmViewHolder(TakeawayConfirmActivity$ShoppingConfirmAdapter adapter) {
		this.adapter = adapter;
	}
}
