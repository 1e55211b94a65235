/*
 * Single-choice tap handler for the community list: it marks only the tapped row in the shared
 * checked array and records it as selectedIndex. It also sets listReady, which the confirm
 * listener needs before it proceeds, and then redraws the adapter.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 小区列表项选择监听器
 * 
 */
class CommunityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCommunityActivity activity;
	CommunityItemClickListener(final SelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,final long id) {
		// For example, tapping position 2 of four rows leaves checked as {false,false,true,false}.
		for (int i = 0; i < activity.checked.length; i++)
			activity.checked[i] = i == position;
		activity.listReady = true;
		activity.selectedIndex = position;
		activity.adapter.setStateDataSource(activity.checked);
		activity.adapter.notifyDataSetChanged();

	}

}
