/*
 * Handles a tap in the community list as a single choice. It marks only the tapped row as checked,
 * records that row as the selection, refreshes the adapter and then posts message 10107 to the
 * activity's handler.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class AddrCommunityItemClickListener implements AdapterView.OnItemClickListener
{
	final AddrSelectCommunityActivity activity;
	
	AddrCommunityItemClickListener(AddrSelectCommunityActivity a)
	{
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id)
	{
		for (int i = 0; i < activity.itemChecked.length; i++)
		{
			activity.itemChecked[i] = (i == position);
		}

		activity.isLoading = true;
		activity.selectedPosition = position;
		activity.communityAdapter.setStateDataSource(activity.itemChecked);
		activity.communityAdapter.notifyDataSetChanged();
		activity.handler
				.sendEmptyMessage(10107);
	}
}
