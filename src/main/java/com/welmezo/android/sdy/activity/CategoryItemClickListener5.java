/*
 * Handles a tap on an item in the second category list by moving the single selection mark to it.
 * selectedPosition holds the tab and item indexes of the current mark. For example, {0,3} with
 * selectedIndex 1 and a tap on 2 clears [0][3], sets [1][2] and stores {1,2}.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CategoryItemClickListener5 implements View.OnClickListener {
	
	final LaundryNewHomeActivity$CategoryAdapter1 adapter;
	
	final int position;
	
	CategoryItemClickListener5(LaundryNewHomeActivity$CategoryAdapter1 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		// unselect the previously selected item, then select the clicked one
		adapter.activity.categoryItems.get(adapter.activity.selectedPosition[0])
		[adapter.activity.selectedPosition[1]].selected = false;
	
		adapter.activity.categoryItems.get(adapter.activity.selectedIndex)
			[position].selected = true;
		
		// Clearing before setting keeps at most one item marked, and tapping the already-selected
		// item clears it and then sets it again.
		adapter.activity.selectedPosition[0] = adapter.activity.selectedIndex;
		adapter.activity.selectedPosition[1] = position;
		
		adapter.activity.subCategoryAdapter.notifyDataSetChanged();
		adapter.activity.goodsAdapter.notifyDataSetChanged();
	}
}
