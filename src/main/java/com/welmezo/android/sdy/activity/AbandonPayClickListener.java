/*
 * Asks the user, through a yes/no dialog on the payment screen, whether to abandon payment; the
 * Yes and No buttons get listeners that hold this object so they can reach the activity.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

class AbandonPayClickListener implements View.OnClickListener {

	final PaymentSelectActivity activity;
	
	AbandonPayClickListener (PaymentSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("是否放弃付款？")
			.setIcon(R.drawable.icon)
			.setPositiveButton("是", new ConfirmAbandonListener(this))
			.setNegativeButton("否", new CancelAbandonListener(this)).create();
		dialog.show();
	}
}
