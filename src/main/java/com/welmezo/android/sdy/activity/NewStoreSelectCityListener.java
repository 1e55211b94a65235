/*
 * Opens SelectCityActivity for a result after hiding the keyboard, and Android delivers the choice
 * back to NewStoreActivity.onActivityResult tagged with CITY_REQUEST_CODE.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class NewStoreSelectCityListener implements View.OnClickListener {
	
	final NewStoreActivity activity;
	
	NewStoreSelectCityListener(NewStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		Intent intent = new Intent(activity, SelectCityActivity.class);
		activity.startActivityForResult(intent, NewStoreActivity.CITY_REQUEST_CODE);
	}

}
