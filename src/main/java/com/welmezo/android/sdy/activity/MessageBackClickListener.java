/*
 * Finishes MyMessageActivity when the attached view is clicked, closing the message screen.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

	final MyMessageActivity activity;
	
	MessageBackClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
