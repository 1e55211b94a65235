/*
 * Handles the address submit click. It hides the keyboard and copies the community field into the
 * activity, then either shows a toast or has the activity load the community.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class AddAddressSubmitListener2 implements View.OnClickListener {

	final AddReceiveAddressActivity activity;

	AddAddressSubmitListener2(AddReceiveAddressActivity addReceiveAddressActivity) {
		this.activity = addReceiveAddressActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.communityText = activity.communityEdit.getText()
				.toString();
		// Null and zero-length text both count as empty, so loadCommunity is skipped for either.
		if (StringUtils.isEmpty(activity.communityText)) {
			Toast.makeText(activity, "请输入完整的信息",
					Toast.LENGTH_SHORT).show();
			return;
		}
		activity.loadCommunity();
	}
}
