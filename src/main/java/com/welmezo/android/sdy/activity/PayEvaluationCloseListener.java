/*
 * Close button handler that finishes PayEvaluationActivity, leaving any selected rating unsent.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PayEvaluationCloseListener implements View.OnClickListener {
	
	final PayEvaluationActivity activity;
	
	PayEvaluationCloseListener(PayEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();	
	}

}
