/*
 * Category list tap handler that records the tapped row as selectedCategory, redraws the category
 * list and filters the goods again.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final ShoppingProductSdymallActivity activity;
	CategoryItemClickListener2(final ShoppingProductSdymallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Tapping the row that is already selected does nothing, so there is no redundant redraw
		// or refilter.
		if(activity.selectedCategory != arg2) {
			activity.selectedCategory = arg2;
			
			activity.categoryAdapter.notifyDataSetChanged();
			activity.filterGoods();
		}
	}
	
}
