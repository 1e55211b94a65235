/*
 * Closes the delivery-type picker without setting a result here.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class DeliverTypeCancelListener implements View.OnClickListener{
	final SelectDeliverTypeActivity activity;
	DeliverTypeCancelListener(final SelectDeliverTypeActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
