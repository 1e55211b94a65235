/*
 * Click handler that closes the address editing screen by finishing it, without saving anything
 * entered.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

// 编辑收件地址,关闭界面
class CloseAddressClickListener implements View.OnClickListener {
	private final EditAddressActivity activity;

	CloseAddressClickListener(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
