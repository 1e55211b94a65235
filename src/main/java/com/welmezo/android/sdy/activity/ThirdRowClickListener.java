/*
 * Opens MyMessageActivity with extra "type" set to 0, plays the enter/leave animation pair and
 * finishes the MyselfActivity that created this listener.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.welmezo.android.sdy.R;

class ThirdRowClickListener implements View.OnClickListener {

	final MyselfActivity activity;

	ThirdRowClickListener(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyMessageActivity.class);
		intent.putExtra("type", 0);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.animation_enter_2, R.anim.animation_leave_2);
		activity.finish();
	}
}
