/*
 * Switches the product list to the tapped category. Tapping the category that is already selected
 * does nothing, so no redundant refresh or filtering runs. The adapter is notified before
 * filtering.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final ShoppingProductActivity activity;
	
	CategoryItemClickListener(ShoppingProductActivity a)
	{
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id)
	{
		if (activity.selectedCategory != position)
		{
			activity.selectedCategory = position;
			activity.categoryAdapter.notifyDataSetChanged();
			activity.filterByCategory();
		}
	}

}
