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
		int index = (Integer) v.getTag();
		Toast.makeText(adapter.outer.context, "联系" + adapter.outer.cartList.get(index).m.merchant.merchantName, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.outer.cartList.get(index).m.merchant.contactMobileNo)); 
		adapter.outer.startActivity(intent);
	}
}
