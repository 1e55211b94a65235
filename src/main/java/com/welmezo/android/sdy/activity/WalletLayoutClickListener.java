/*
 * Hands each tap of the wallet layout to MyWalletActivity.fetchWalletInfo, which decides what is
 * loaded.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class WalletLayoutClickListener implements View.OnClickListener {
	final MyWalletActivity activity;

	WalletLayoutClickListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 充值
		activity.fetchWalletInfo();
	}
}
