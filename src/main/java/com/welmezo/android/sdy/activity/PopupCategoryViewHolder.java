/*
 * Holds the label view of one category popup row, with a back reference to its adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PopupCategoryViewHolder
{
	TakeawaySellerActivity$PopupCategoryAdapter owner;
	public TextView label;
	public PopupCategoryViewHolder(TakeawaySellerActivity$PopupCategoryAdapter paramPopupCategoryAdapter)
	{
		this.owner = paramPopupCategoryAdapter;
	}
}
