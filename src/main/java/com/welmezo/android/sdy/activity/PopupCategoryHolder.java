/*
 * View holder for a category popup row, keeping the row's label TextView for reuse by the popup
 * adapter.
 */
package com.welmezo.android.sdy.activity;

import android.widget.TextView;

public class PopupCategoryHolder {

	public TextView label;

	final ShoppingSellerActivity$PopupCategoryAdapter adapter;

	public PopupCategoryHolder(ShoppingSellerActivity$PopupCategoryAdapter pca) {
		adapter = pca;
	}
}
