/*
 * Row button handler that posts message 1001 with the row position to the activity handler, which
 * adds the item to the cart or opens its detail screen.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

final class ProductDetailClickListener2 implements View.OnClickListener {
	final ShoppingProductSdymallActivity$ProductAdapter adapter;
	ProductDetailClickListener2(final ShoppingProductSdymallActivity$ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be an Integer index into visibleGoods; no header offset is subtracted here.
		int location = (Integer)v.getTag();
		
		Message msg = adapter.activity.handler.obtainMessage();
		msg.what = 1001;
		msg.arg1 = location;
		adapter.activity.handler.sendMessage(msg);	
	}
	
}
