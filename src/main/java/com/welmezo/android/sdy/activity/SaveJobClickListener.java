/*
 * Takes the first selected job, which the item listener keeps as the only one, stores its id in
 * profileId and saves it on a new SaveJobThread. With none selected it only shows a toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

// 点击保存按钮,保存职业设置
class SaveJobClickListener implements View.OnClickListener {
	final EditJobActivity activity;

	SaveJobClickListener(EditJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean hasSelected = false;
		for (int i = 0; i < activity.selected.length; i++) {
			if (activity.selected[i]) {
				hasSelected = true;
				activity.profileId = activity.ids[i];
				break;
			}
		}
		if (!hasSelected) {
			Toast.makeText(activity, "请先选择一种职业", Toast.LENGTH_SHORT).show();
		} else {
			new SaveJobThread(this).start();
		}
	}
}
