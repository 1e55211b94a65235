/*
 * Opens the phone dialer with the contact number of the merchant whose row was tapped, after a
 * short toast naming that merchant.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class CallMerchantClickListener implements OnClickListener {
	final TakeawayConfirmActivity$ShoppingConfirmAdapter adapter;
	
	CallMerchantClickListener(TakeawayConfirmActivity$ShoppingConfirmAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold the cart index as an Integer; without a tag, the
		// unboxing throws.
		int index = (Integer) v.getTag();
		Toast.makeText(adapter.activity.context, "联系" + adapter.activity.cartList.get(index).merchantInfo.merchant.merchantName, Toast.LENGTH_SHORT).show();
		// ACTION_DIAL only fills the number into the dialer; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.activity.cartList.get(index).merchantInfo.merchant.contactMobileNo)); 
		adapter.activity.startActivity(intent);
	}
}
