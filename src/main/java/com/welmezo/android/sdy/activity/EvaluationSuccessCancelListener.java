/*
 * Closes the evaluation success screen on tap, which returns to the activity below it in the task.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class EvaluationSuccessCancelListener implements View.OnClickListener {
	final EvaluationSuccessActivity activity;

	EvaluationSuccessCancelListener(EvaluationSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
