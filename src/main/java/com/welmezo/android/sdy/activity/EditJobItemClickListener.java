/*
 * Item click handler for the job list that keeps a single choice, then hands the selected array to
 * the adapter and redraws.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class EditJobItemClickListener implements AdapterView.OnItemClickListener {
	private final EditJobActivity activity;

	EditJobItemClickListener(EditJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.listView.requestFocus();
		activity.hideKeyboard();
		// 标记被选择的项
		for (int i = 0; i < activity.selected.length; i++) {
			if (position == i) {
				activity.selected[i] = true;
			} else {
				activity.selected[i] = false;
			}
		}
		activity.adapter.setStateDataSource(activity.selected); // 置数据源
		activity.adapter.notifyDataSetChanged(); // 刷新列表
	}
}
