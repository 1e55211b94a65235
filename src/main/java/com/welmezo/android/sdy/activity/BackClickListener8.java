/*
 * Click handler that closes the laundry bill detail screen by finishing the activity given to its
 * constructor.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener8
implements View.OnClickListener {
	
	final LaundryBillDetailActivity activity;
	
	BackClickListener8(final LaundryBillDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}
}
