/*
 * Click handler that simply finishes the add-receive-address screen it was given, with no
 * confirmation and nothing saved.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseAddReceiveAddressListener implements View.OnClickListener {
	private final AddReceiveAddressActivity activity;

	CloseAddReceiveAddressListener(AddReceiveAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
