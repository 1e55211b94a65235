/*
 * Marks the tapped community as the only checked row, stores its index, redraws the list and calls
 * locateUser.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class CommunityItemClickListener2 implements AdapterView.OnItemClickListener {
	final SwitchCommunityActivity activity;

	CommunityItemClickListener2(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Exactly one entry ends true; for example, position 2 of 4 gives false, false, true,
		// false.
		for (int i = 0; i < activity.checkedStates.length; i++)
			activity.checkedStates[i] = i == position;
		activity.selectedIndex = position;
		activity.communityAdapter.setStateDataSource(activity.checkedStates);
		activity.communityAdapter.notifyDataSetChanged();
		activity.locateUser();
	}
}
