/*
 * Closes the image viewer when its view is tapped and returns to the previous screen.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ImageViewCloseListener implements View.OnClickListener {
	final ImageViewActivity activity;

	ImageViewCloseListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
