/*
 * Sends the user home from the evaluation success screen. FLAG_ACTIVITY_CLEAR_TOP finishes any
 * activities stacked above an existing HomeActivity in the task, and this screen also finishes.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class EvaluationSuccessHomeListener implements View.OnClickListener {
	final EvaluationSuccessActivity activity;

	EvaluationSuccessHomeListener(EvaluationSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
