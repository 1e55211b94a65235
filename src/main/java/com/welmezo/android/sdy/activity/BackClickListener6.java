/*
 * Click listener that closes the bill detail screen by finishing its activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class BackClickListener6 implements View.OnClickListener{

	final AdminBillDetailActivity activity;
	
	BackClickListener6(AdminBillDetailActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
