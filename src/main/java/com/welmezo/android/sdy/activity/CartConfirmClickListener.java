/*
 * Saves the takeaway cart and then opens the confirm screen, leaving the cart activity on the back
 * stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class CartConfirmClickListener
		implements android.view.View.OnClickListener {

	final TakeawayCartActivity activity;
	
	CartConfirmClickListener(TakeawayCartActivity mainactivity) {
		this.activity = mainactivity;
	}
	
	@Override
	public void onClick(View v) {
		// saveCart runs first so that carts holds the latest edits before it is turned into JSON
		// under the takeaway_cart key.
		activity.saveCart();
		Gson gson = new Gson();
		String takeaway_cart_data = gson.toJson(activity.carts);
		Data[] datas = {
				new Data("takeaway_cart", takeaway_cart_data) };
		PreferenceUtil.saveData(activity, datas);

		Intent intent = new Intent(activity,
				TakeawayConfirmActivity.class);
		activity.startActivity(intent);
	}
	
}
