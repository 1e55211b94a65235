package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.b.a.k;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.a.a.ah;

class CheckoutClickListener implements View.OnClickListener {
	
	final ShoppingCartActivity activity;
	
	CheckoutClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveCart();
		
		k gson = new k();
		String cartJson = gson.b(activity.carts);
		Data cartData = new Data("shopping_cart", cartJson);
		PreferenceUtil.save(activity, cartData);
		
		activity.loadUserId();
		if (ah.s(activity.userId)) {
			Intent intent = new Intent(activity, FastLoginActivity.class);
			intent.putExtra("from", "ShoppingCart");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, ShoppingConfirmActivity.class);
			activity.startActivity(intent);
			
		}
	}
}
