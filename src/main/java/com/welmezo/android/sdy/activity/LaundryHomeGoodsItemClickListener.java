/*
 * Switches the selected laundry category when a category row is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

// 切换洗衣分类
class LaundryHomeGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final LaundryHomeActivity activity;

	LaundryHomeGoodsItemClickListener(LaundryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps before the categories load, or at a position past their count, are ignored.
		if (activity.categoryNames == null || position >= activity.categoryNames.length) {
			return;
		}
		// Exactly one flag ends up true. For position 1 of three it gives false, true, false; the
		// clothes adapter receives these, then the category adapter gets that position's children.
		for (int i = 0; i < activity.selectedStates.length; i++) {
			activity.selectedStates[i] = (i == position);
		}
		activity.clothesAdapter.setStateDataSource(activity.selectedStates);
		activity.clothesAdapter.notifyDataSetChanged();
		activity.categoryAdapter.a(activity.childArrays.get(position));
	}
}
