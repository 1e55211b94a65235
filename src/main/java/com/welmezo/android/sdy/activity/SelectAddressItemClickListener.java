/*
 * Single-choice tap handler for the address list: it moves focus to the list and hides the
 * keyboard. It then marks only the tapped row in checked, which the confirm listener later scans,
 * and redraws.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地址列表项点击监听器
 * 
 */
class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAddressActivity activity;
	SelectAddressItemClickListener(final SelectAddressActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// Taking focus away from any text field lets the keyboard close.
		activity.addressList.requestFocus();
		activity.hideKeyboard();
		for (int i = 0; i < activity.checked.length; i++)
			activity.checked[i] = i == position;
		activity.adapter.setStateDataSource(activity.checked);
		activity.adapter.notifyDataSetChanged();

	}

}
