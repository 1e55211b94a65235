/*
 * Starts the code scan flow on the exchange screen when its action control is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ExchangeActionClickListener implements View.OnClickListener {
    final AdminExchangeActivity activity;
	
	ExchangeActionClickListener(AdminExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startScan();
	}

}
