/*
 * Closes the product detail activity when the view it is attached to is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishClickListener7 implements View.OnClickListener {
	
	final ProductDetailActivity activity; 
	
	FinishClickListener7(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
