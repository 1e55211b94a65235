/*
 * Reads the search field, hides the keyboard, then reloads goods using that text as the query.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final ShoppingProductActivity activity;
	
	SearchClickListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		String search = activity.searchEdit.getEditableText().toString();
		activity.hideKeyboard();
		activity.loadGoods(search);
	}
}
