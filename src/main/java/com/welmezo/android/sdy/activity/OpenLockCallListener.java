/*
 * Shows a toast about calling the lock company, then opens the dialer with a fixed number.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenLockCallListener implements View.OnClickListener {
	
	final OpenLockActivity activity;
	
	OpenLockCallListener(OpenLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "呼叫统一开锁公司", Toast.LENGTH_SHORT).show();
		// ACTION_DIAL only fills in the dialer, and the user must still press call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0512-61111111"));
		activity.startActivity(intent);
	}
	
}
