/*
 * Closes the manual entry screen without calling setResult, so the caller gets no code or order
 * number.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class InputExpressInfoBackListener implements View.OnClickListener {
	final InputExpressInfoActivity activity;

	InputExpressInfoBackListener(InputExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
