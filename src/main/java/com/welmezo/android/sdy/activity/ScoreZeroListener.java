/*
 * Sets rating to 0 but keeps star 1 lit and dims stars 2 to 5, so the lowest choice still shows
 * one star while EvaluateGoodsThread sends "0".
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ScoreZeroListener implements View.OnClickListener {
	
	final PayEvaluationActivity activity;
	
	ScoreZeroListener(PayEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rating = 0;
		activity.starIcon1.setImageResource(R.drawable.favorablescore);
		activity.starIcon2.setImageResource(R.drawable.favorablescore_d);
		activity.starIcon3.setImageResource(R.drawable.favorablescore_d);
		activity.starIcon4.setImageResource(R.drawable.favorablescore_d);
		activity.starIcon5.setImageResource(R.drawable.favorablescore_d);
	}

}
