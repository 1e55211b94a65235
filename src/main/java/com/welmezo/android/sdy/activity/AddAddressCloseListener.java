/*
 * Click listener that closes the AddAddressActivity it was given by calling finish on it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AddAddressCloseListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddAddressCloseListener(final AddAddressActivity addAddressActivity) {
		activity = addAddressActivity;
	}

	public void onClick(final View v) {
		activity.finish();
	}
}
