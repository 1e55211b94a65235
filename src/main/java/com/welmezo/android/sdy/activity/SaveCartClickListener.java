package com.welmezo.android.sdy.activity;

import android.view.View;

import com.b.a.k;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

class SaveCartClickListener implements View.OnClickListener {
	
	final ShoppingCartActivity activity;
	
	SaveCartClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.saveCart();
		
		k gson = new k();
		String cartJson = gson.b(activity.carts);
		Data cartData = new Data("shopping_cart", cartJson);
		PreferenceUtil.save(activity, cartData);
		activity.finish();
	}
}
