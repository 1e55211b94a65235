/*
 * Submit button handler that delegates entirely to submitEvaluation, and EvaluateGoodsThread reads
 * whatever rating the score listeners last stored.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class PayEvaluationSubmitListener implements View.OnClickListener {
	
	final PayEvaluationActivity activity;
	
	PayEvaluationSubmitListener(PayEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitEvaluation();
	}

}
