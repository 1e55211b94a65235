/*
 * Click handler that clears the head-image area's background, then closes the head-image screen
 * with the pop_exit exit animation and no enter animation.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ClearHeadImageClickListener implements View.OnClickListener {
	private final EditHeadImageActivity activity;

	ClearHeadImageClickListener(EditHeadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.headLayout.setBackground(null);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.pop_exit);
	}
}
