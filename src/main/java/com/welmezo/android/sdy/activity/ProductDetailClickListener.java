/*
 * Forwards a row tap to the activity's handler as message 1001, with the row position in arg1. The
 * view's tag must be an Integer.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

class ProductDetailClickListener implements View.OnClickListener
{
	final ShoppingProductActivity$ProductAdapter adapter;
	
	ProductDetailClickListener(ShoppingProductActivity$ProductAdapter a)
	{
		adapter = a;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer) v.getTag();
		Message msg = adapter.activity.handler.obtainMessage();
		msg.what = 1001;
		msg.arg1 = position;
		adapter.activity.handler.sendMessage(msg);
	}
}
