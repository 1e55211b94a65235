/*
 * Starts AddrSelectCommunityActivity for a result with request code 200 when a touch on the view
 * ends.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

// 打开小区选择界面
class CommunityTouchListener implements View.OnTouchListener {
	final RegistrationActivity activity;

	CommunityTouchListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(activity, AddrSelectCommunityActivity.class);
			activity.startActivityForResult(intent, 200);
		}
		// Returning true for every action consumes the whole gesture, so the view's own click
		// handling never runs.
		return true;
	}
}
