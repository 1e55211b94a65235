/*
 * Opens the work-order photo screen when clicked, requesting a result under code 1002 and sliding
 * the new screen in from below.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class AddPhotoClickListener implements View.OnClickListener{
	
	final AddRepairRequestActivity activity;

	AddPhotoClickListener(AddRepairRequestActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddWorkOrderPhotoActivity.class);
		activity.startActivityForResult(intent, 1002);
		activity.overridePendingTransition(R.anim.slide_in_from_down, 0);
	}
}
