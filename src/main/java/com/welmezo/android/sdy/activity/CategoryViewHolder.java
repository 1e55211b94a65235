/*
 * Holds the container and title views of one category row, along with the adapter that created it.
 */
package com.welmezo.android.sdy.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class CategoryViewHolder
{
	final ShoppingProductActivity$CategoryAdapter adapter;
	public RelativeLayout container;
	public TextView title;
	
	public CategoryViewHolder(ShoppingProductActivity$CategoryAdapter a)
	{
		adapter = a;
	}
}
