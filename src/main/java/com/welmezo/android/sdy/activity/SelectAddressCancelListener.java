/*
 * Closes the address picker without setting a result of its own.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

/**
 * 取消选择监听器
 * 
 */
class SelectAddressCancelListener implements View.OnClickListener {
	final SelectAddressActivity activity;
	SelectAddressCancelListener(final SelectAddressActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
