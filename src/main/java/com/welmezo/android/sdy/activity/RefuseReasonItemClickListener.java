/*
 * Makes the reason list single-choice. A tap sets reasonStates to true only at the tapped position
 * and false everywhere else, then gives the array to the adapter and redraws. For example, tapping
 * row 2 of four gives {false, false, true, false}.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class RefuseReasonItemClickListener implements AdapterView.OnItemClickListener {
	final AdminRefuseBillActivity activity;

	RefuseReasonItemClickListener(final AdminRefuseBillActivity paramAdminRefuseBillActivity) {
		activity = paramAdminRefuseBillActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		for (int i = 0; i < activity.reasonStates.length; i++) {
			activity.reasonStates[i] = (i == position);
		}
		activity.reasonAdapter.setStateDataSource(activity.reasonStates);
		activity.reasonAdapter.notifyDataSetChanged();
	}
}
