/*
 * Sets rating to 3, lights stars 1 to 4 and dims star 5. Every image is set on each tap, so the
 * row never keeps stars from an earlier choice.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ScoreThreeListener implements View.OnClickListener {
	
	final PayEvaluationActivity activity;
	
	ScoreThreeListener(PayEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rating = 3;
		activity.starIcon1.setImageResource(R.drawable.favorablescore);
		activity.starIcon2.setImageResource(R.drawable.favorablescore);
		activity.starIcon3.setImageResource(R.drawable.favorablescore);
		activity.starIcon4.setImageResource(R.drawable.favorablescore);
		activity.starIcon5.setImageResource(R.drawable.favorablescore_d);
	}

}
