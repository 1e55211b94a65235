/*
 * Handles a tap on a category row. For a new position it stores the selection, redraws the
 * category list and re-filters the goods shown.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CategoryItemClickListener4 implements OnItemClickListener {
	
	final TakeawayProductActivity activity;
	
	CategoryItemClickListener4(TakeawayProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the category that is already selected is ignored, so no redundant refilter runs.
		if (activity.selectedCategoryIndex != position) {
			activity.selectedCategoryIndex = position;
			
			activity.categoryAdapter.notifyDataSetChanged();
			
			activity.filterGoods();
		}
	}
}
