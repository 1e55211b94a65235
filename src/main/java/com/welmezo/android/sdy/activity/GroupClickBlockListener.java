/*
 * Consumes every group click on the cart list by returning true, so tapping a merchant header
 * never expands or collapses it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlockListener implements ExpandableListView.OnGroupClickListener {
	
	final ShoppingCartActivity activity;
	
	GroupClickBlockListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int position, long id) {
		return true;
	}
}
