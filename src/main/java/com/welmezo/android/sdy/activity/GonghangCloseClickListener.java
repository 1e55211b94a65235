/*
 * Closes the web payment page from the back arrow, which also leads to the PAYEND broadcast sent
 * in that activity's onDestroy.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class GonghangCloseClickListener implements View.OnClickListener {

	final GonghangViewActivity activity;

	GonghangCloseClickListener(GonghangViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
