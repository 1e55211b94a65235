/*
 * Closes the message detail screen when its back control is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
	final MyMessageDetailActivity activity;

	MessageDetailBackListener(MyMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
