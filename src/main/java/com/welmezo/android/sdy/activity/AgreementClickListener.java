/*
 * Click handler that opens UserAgreementActivity from the second send-express screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {

	private final SendExpressSecondActivity activity;

	AgreementClickListener(SendExpressSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, UserAgreementActivity.class);
		// The type extra is the int 2, not a string, so the receiving screen must read it with the
		// int getter.
		i.putExtra("type", 2);
		activity.startActivity(i);
	}

}
