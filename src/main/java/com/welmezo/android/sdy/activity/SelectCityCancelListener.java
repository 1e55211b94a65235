/*
 * Ends city selection with SelectCityActivity.resultCancelCode and no data Intent, so the caller
 * gets no cityname extra.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * 城市选择取消监听器
 *
 */
class SelectCityCancelListener implements View.OnClickListener {
	final SelectCityActivity activity;
	SelectCityCancelListener(final SelectCityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(final View v) {
		activity.setResult(SelectCityActivity.resultCancelCode, null);
		activity.finish();

	}

}
