/*
 * Shows the free-shipping threshold popup for a seller row's icon.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FreeShippingTagClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	FreeShippingTagClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		
		// The tag holds the threshold: a tag of 30 shows 满30元,免运费.
		String price = view.getTag().toString();
		
		TakeawaySellerActivity.showPopup(adapter.activity, view, "满" + price + "元,免运费");
	}
}
