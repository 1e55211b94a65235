/*
 * Single-choice tap handler for the company list: it sets only the tapped position true in checked
 * and hands the array to the adapter to redraw. It leaves focus and the keyboard alone.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectCompanyItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCompanyActivity activity;
	SelectCompanyItemClickListener(final SelectCompanyActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {

		for (int i = 0; i < activity.checked.length; i++)
			activity.checked[i] = i == position;
		activity.adapter.setStateDataSource(activity.checked);
		activity.adapter.notifyDataSetChanged();

	}

}
