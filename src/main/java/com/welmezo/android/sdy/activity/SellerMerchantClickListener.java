/*
 * Opens ShoppingProductSdymallActivity for the merchant this listener was built with, passing it
 * as a JSON string in the "merchant" extra; the receiving screen has to parse it back into
 * MerchantInfo.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.MerchantInfo;

class SellerMerchantClickListener implements View.OnClickListener {
	final ShoppingSellerActivity$ShoppingSellerAdapter adapter;
	final MerchantInfo merchant;

	SellerMerchantClickListener(ShoppingSellerActivity$ShoppingSellerAdapter adapter, MerchantInfo merchant) {
		this.adapter = adapter;
		this.merchant = merchant;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, ShoppingProductSdymallActivity.class);
		intent.putExtra("merchant", new Gson().toJson(merchant));
		adapter.activity.startActivity(intent);
	}
}
