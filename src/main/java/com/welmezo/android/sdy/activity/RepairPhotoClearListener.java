/*
 * Removes the attached repair photo. It clears and hides the preview and sets hasPhoto to false.
 * It also deletes the saved image at storageDir plus /sdy/workorder/<userId>.png, for example
 * /sdy/workorder/42.png for userId 42.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

class RepairPhotoClearListener implements View.OnClickListener {

	final AddRepairRequestActivity activity;
	
	RepairPhotoClearListener(AddRepairRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {	
		Bitmap emptyBitmap = null;
		
		activity.photoPreview.setImageBitmap(emptyBitmap);
		activity.photoView.setVisibility(View.GONE);
		activity.hasPhoto = false;
		
		File file = new File(activity.storageDir + "/sdy/workorder/",
				activity.userId + ".png");
		
		// The exists check skips deletion when no photo was ever saved for this user.
		if(file.exists()) {
			file.delete();
		}
	}
}
