/*
 * Builds a comma-separated list of the ids of all selected hobbies, stores it in interestId and
 * saves it on a new SaveHobbyThread. With nothing selected it only shows a toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

// 点击保存按钮,保存爱好设置
class SaveHobbyClickListener implements View.OnClickListener {
	final EditHobbyActivity activity;

	SaveHobbyClickListener(EditHobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		StringBuilder sb = new StringBuilder();
		boolean hasSelected = false;
		for (int i = 0; i < activity.selected.length; i++) {
			if (activity.selected[i]) {
				hasSelected = true;
				sb.append(activity.ids[i]).append(",");
			}
		}
		if (!hasSelected) {
			Toast.makeText(activity, "请至少选择一种兴趣", Toast.LENGTH_SHORT).show();
		} else {
			activity.interestId = sb.toString();
			// 去除多余的逗号
			activity.interestId = activity.interestId.substring(0,
					activity.interestId.length() - 1);
			new SaveHobbyThread(this).start();
		}
	}
}
