/*
 * Switches the selected top-level tab. It reads the tab index from the view's tag, marks only that
 * flag and stores the index as selectedIndex. For example, with four flags and tag "2", the flags
 * become false, false, true, false and selectedIndex becomes 2. With a tag outside the range,
 * every flag is cleared and selectedIndex keeps its old value.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CategoryTabClickListener2 implements View.OnClickListener {
	
	final LaundryNewHomeActivity$CategoryAdapter0 adapter;

	CategoryTabClickListener2(LaundryNewHomeActivity$CategoryAdapter0 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {

		// the clicked tab's position is stored in its tag
		int position = Integer.parseInt(view.getTag().toString());
		
		for(int i = 0; i < adapter.activity.selectedFlags.length; i++) {
			if(i == position) {
				adapter.activity.selectedFlags[i] = true;
				adapter.activity.selectedIndex = i;
			} else {
				adapter.activity.selectedFlags[i] = false;
			}
		}

		adapter.activity.topCategoryAdapter.notifyDataSetChanged();
		adapter.activity.subCategoryAdapter.notifyDataSetChanged();
	}
}
