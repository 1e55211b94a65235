/*
 * Single-choice tap handler for the city list: it moves focus to the list and hides the keyboard.
 * It then leaves only the tapped position true in cityChecked, which the confirm listener reads,
 * and redraws the adapter.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市选择列表项点击监听器
 * 
 */
class SelectCityItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCityActivity activity;

	SelectCityItemClickListener(final SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.cityList.requestFocus();
		activity.hideKeyboard();
		for (int i = 0; i < activity.cityChecked.length; i++)
			activity.cityChecked[i] = i == position;
		activity.adapter.setStateDataSource(activity.cityChecked);
		activity.adapter.notifyDataSetChanged();

	}

}
