/*
 * Opens the product screen for the tapped seller row and hands the merchant over as JSON.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

class OpenMerchantProductClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	OpenMerchantProductClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must be an Integer index into displayedMerchants, not allMerchants. The whole
		// merchant is serialized under the extra merchant.
		int index = (Integer)view.getTag();
		
		Intent intent = new Intent(adapter.activity, TakeawayProductActivity.class);
		Gson gson = new Gson();
		intent.putExtra("merchant", gson.toJson(adapter.activity.displayedMerchants.get(index)));
		
		adapter.activity.startActivity(intent);
	}
}
