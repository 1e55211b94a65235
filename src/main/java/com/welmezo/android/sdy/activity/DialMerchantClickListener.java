/*
 * Opens the phone dialer with a merchant's mobile number filled in, after a toast naming that
 * merchant.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DialMerchantClickListener implements View.OnClickListener {
	final ShoppingConfirmAdapter adapter;

	DialMerchantClickListener(final ShoppingConfirmAdapter av) {
		adapter = av;
	}

	@Override
	public void onClick(final View v) {
		// The clicked view's tag must be an Integer index into activity.carts, or the cast or the
		// list lookup fails.
		final int index = (Integer) v.getTag();
		Toast.makeText(adapter.activity.context,
				"联系" + adapter.activity.carts.get(index).merchantInfo.merchant.merchantName, Toast.LENGTH_SHORT).show();
		// ACTION_DIAL only fills in the number; the user still has to place the call.
		final Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + adapter.activity.carts.get(index).merchantInfo.merchant.contactMobileNo));
		adapter.activity.startActivity(intent);
	}
}
