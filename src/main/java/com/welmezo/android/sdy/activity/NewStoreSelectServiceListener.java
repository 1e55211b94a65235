/*
 * Opens SelectServiceTypeActivity for a result after hiding the keyboard. Android delivers the
 * selection to NewStoreActivity.onActivityResult under SERVICE_REQUEST_CODE, which tells it apart
 * from the city picker.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class NewStoreSelectServiceListener implements View.OnClickListener {
	
	final NewStoreActivity activity;
	
	NewStoreSelectServiceListener(NewStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		Intent intent = new Intent(activity, SelectServiceTypeActivity.class);
		activity.startActivityForResult(intent, NewStoreActivity.SERVICE_REQUEST_CODE);
	}

}
