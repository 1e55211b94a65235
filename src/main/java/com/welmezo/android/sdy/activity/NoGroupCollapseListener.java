/*
 * Returning true from onGroupClick marks every group click as handled. As a result, the cart's
 * expandable list never expands or collapses a group on tap.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.ExpandableListView;

class NoGroupCollapseListener
		implements android.widget.ExpandableListView.OnGroupClickListener {

	final TakeawayCartActivity activity;
	
	NoGroupCollapseListener(TakeawayCartActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
