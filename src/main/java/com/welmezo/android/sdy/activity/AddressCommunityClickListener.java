/*
 * Opens the community selection screen from the add-address screen and waits for its result under
 * request code 200.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class AddressCommunityClickListener implements View.OnClickListener {
	
	final AddAddressActivity activity;
	
	AddressCommunityClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddrSelectCommunityActivity.class);
		// The result comes back to the activity's onActivityResult tagged with 200.
		activity.startActivityForResult(intent, 200);
	}

}
