/*
 * Confirm handler for the city picker: it returns the first checked city as the cityname extra
 * with resultOkCode, or shows a toast when no row is checked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 城市选择确定监听器
 * 
 */
class SelectCityConfirmListener implements View.OnClickListener {
	final SelectCityActivity activity;
	SelectCityConfirmListener(final SelectCityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(final View v) {
		boolean found = false;
		for (int i = 0; i < activity.cityChecked.length; i++)
			if (activity.cityChecked[i]) {
				// cityNames is indexed in step with cityChecked; selectedCity is stored on the
				// activity before the result is built.
				activity.selectedCity = activity.cityNames[i];
				found = true;
				break;
			}

		if (found) {
			final Intent i = new Intent();
			i.putExtra("cityname", activity.selectedCity);

			activity.setResult(SelectCityActivity.resultOkCode, i);
			activity.finish();
		} else
			Toast.makeText(activity, "请先选择一个城市", Toast.LENGTH_SHORT).show();

	}

}
