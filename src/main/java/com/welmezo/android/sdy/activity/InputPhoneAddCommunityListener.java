/*
 * Handles the dialog button that sends an account without a community address to the address
 * screen. It passes the phone number as "userId" and uses request code 1000 for the activity's
 * result.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;
import android.content.Intent;

class InputPhoneAddCommunityListener implements DialogInterface.OnClickListener {
	final InputPhoneActivity activity;

	InputPhoneAddCommunityListener(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity, WXAddAddressActivity.class);
		intent.putExtra("userId", activity.phone);
		activity.startActivityForResult(intent, 1000);
	}
}
