/*
 * Keeps the gender list single-choice: a tap leaves only the tapped row set in sexChecked, then
 * passes the array to the adapter and redraws the list.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class EditSexItemClickListener implements AdapterView.OnItemClickListener {
	final EditSexActivity activity;

	EditSexItemClickListener(EditSexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for(int i = 0; i < this.activity.sexChecked.length; ++i) {
			// In a three-row list, tapping position 1 gives false, true, false; a position outside
			// the array leaves every entry false.
			this.activity.sexChecked[i] = i == position;
		}

		this.activity.adapter.setStateDataSource(this.activity.sexChecked);
		this.activity.adapter.notifyDataSetChanged();
	}
}
