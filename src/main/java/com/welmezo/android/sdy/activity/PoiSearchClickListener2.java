/*
 * Opens the POI search screen for a result, which returns to the activity tagged with request code
 * 1000.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PoiSearchClickListener2 implements View.OnClickListener {

	final ShoppingSellerActivity activity;
	
	PoiSearchClickListener2(ShoppingSellerActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, PoiSearchActivity.class);
		activity.startActivityForResult(i, 1000);
	}
}
