/*
 * Cart button on the laundry home screen. An empty cart only shows a toast. Otherwise saveCart
 * runs first, so whatever it stores is written before LaundryCartActivity is started.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LaundryNewHomeCartListener implements View.OnClickListener {

	final LaundryNewHomeActivity activity;
	
	LaundryNewHomeCartListener(LaundryNewHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(activity.cart.size() == 0) {
			Toast.makeText(activity, 
				"您还没有任何衣物加入到洗衣篮中", 
				Toast.LENGTH_SHORT).show();
		} else {
			activity.saveCart();
			Intent intent = new Intent(activity, LaundryCartActivity.class);
	        activity.startActivity(intent);
		}
	}
}
