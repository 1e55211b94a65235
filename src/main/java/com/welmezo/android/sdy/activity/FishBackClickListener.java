/*
 * Finishes MyFishActivity when the attached view is clicked, returning to the screen below it.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FishBackClickListener implements View.OnClickListener {

	final MyFishActivity activity;
	
	FishBackClickListener(MyFishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
