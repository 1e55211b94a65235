/*
 * Shows a single-choice dialog of the activity's city names when the view is clicked, keeping the
 * highlighted row in the activity's pageNo so the choice and OK listeners can read it later.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

class CommunityPickerClickListener implements View.OnClickListener{
	final SelectCommunityActivity activity;
	CommunityPickerClickListener(final SelectCommunityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.cityNames != null) {
			// Starts each dialog at the committed row, so a pick left over from a cancelled dialog
			// is dropped.
			activity.pageNo = activity.cityPos;


			new AlertDialog.Builder(activity).setTitle("请选择")
					.setIcon(R.drawable.icon)
					.setSingleChoiceItems(activity.cityNames, activity.pageNo,
							new CommunityPickerChoiceListener(this))
					.setPositiveButton("确定", new CommunityPickerPositiveListener(this))
					.setNegativeButton("取消", null).show();
		}

	}
}
