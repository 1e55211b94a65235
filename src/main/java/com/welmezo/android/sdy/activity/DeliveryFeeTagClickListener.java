/*
 * Shows the delivery fee popup for a seller row's fee icon and puts the same text in the
 * activity's popupText.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DeliveryFeeTagClickListener implements View.OnClickListener
{
	TakeawaySellerActivity$ShoppingSellerAdapter adapter;
	DeliveryFeeTagClickListener(TakeawaySellerActivity$ShoppingSellerAdapter shoppingSellerAdapter)
	{
		adapter = shoppingSellerAdapter;
	}

	@Override
	public void onClick(View view) {
		
		// The fee comes from the view's tag: a tag of 5 yields 运费5元. A null tag throws here.
		String price = view.getTag().toString();
		
		TakeawaySellerActivity.showPopup(adapter.activity, view, "运费" + price + "元");
		adapter.activity.popupText.setText("运费" + price + "元");
	}
}
