/*
 * Click handler that starts the community selection screen for a result; the reply comes back to
 * the edit-address activity tagged with request code 200.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

// 打开小区选择界面
class OpenCommunityClickListener implements View.OnClickListener {
	private final EditAddressActivity activity;

	OpenCommunityClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddrSelectCommunityActivity.class);
		activity.startActivityForResult(intent, 200);
	}
}
