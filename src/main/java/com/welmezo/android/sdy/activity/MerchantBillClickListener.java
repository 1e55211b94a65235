/*
 * Opens the bill-check screen for the first entry in the activity's stores list and passes its
 * merchantCode as the "merchantCode" extra. Only index 0 is read, so stores must hold at least one
 * entry when this is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.common.Merchant;

class MerchantBillClickListener implements View.OnClickListener {
	final AdminMyStoreActivity activity;

	MerchantBillClickListener(final AdminMyStoreActivity paramAdminMyStoreActivity) {
		activity = paramAdminMyStoreActivity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, AdminBillCheckActivity.class);
		intent.putExtra("merchantCode", ((Merchant) activity.stores.get(0)).merchantCode);
		activity.startActivity(intent);
	}
}
