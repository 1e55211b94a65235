/*
 * Holds the name, count and price views of one order popup row, plus the adapter that created it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PopupOrderViewHolder
{
	final ShoppingProductActivity$PopupOrderAdapter adapter;
	public TextView name;
	public TextView count;
	public TextView price;
	
	public PopupOrderViewHolder(ShoppingProductActivity$PopupOrderAdapter a)
	{
		adapter = a;
	}
}
