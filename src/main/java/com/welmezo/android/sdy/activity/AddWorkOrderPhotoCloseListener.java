/*
 * Click handler that closes AddWorkOrderPhotoActivity with a slide-up exit animation.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class AddWorkOrderPhotoCloseListener implements View.OnClickListener {
	
	final AddWorkOrderPhotoActivity activity;
	
	AddWorkOrderPhotoCloseListener(AddWorkOrderPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
        // This has to follow finish() to take effect, and the 0 leaves the screen being revealed
        // without an animation.
        activity.overridePendingTransition(0, R.anim.silde_up);
	}

}
