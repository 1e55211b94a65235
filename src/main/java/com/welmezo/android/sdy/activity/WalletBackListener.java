/*
 * Closes MyWalletActivity on click by finishing it; nothing else is done.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class WalletBackListener implements View.OnClickListener {
	final MyWalletActivity activity;

	WalletBackListener(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
