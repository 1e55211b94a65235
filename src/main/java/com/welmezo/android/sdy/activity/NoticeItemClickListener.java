/*
 * Opens AnnouncementDetailActivity for the tapped row and passes the notice at the same position
 * in noticeList as the Serializable extra "notice".
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class NoticeItemClickListener implements AdapterView.OnItemClickListener
{

	final PropertyManagementActivity activity;

	NoticeItemClickListener(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		Intent intent = new Intent(activity, AnnouncementDetailActivity.class);
		// The row position is used directly as the list index, so noticeList must hold the
		// adapter's rows in the same order.
		intent.putExtra("notice", (Serializable)activity.noticeList.get(i));
		activity.startActivity(intent);
	}
}
