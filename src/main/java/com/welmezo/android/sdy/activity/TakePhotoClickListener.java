/*
 * Starts the camera for a head photo, telling it to write to sdy/head/temp.png under sdcardDir and
 * to reply under request code 1000.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

//弹窗点击拍照,显示拍照界面
class TakePhotoClickListener implements View.OnClickListener {
	private final EditHeadImageActivity activity;
	
	TakePhotoClickListener(EditHeadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		File file = new File(
				activity.sdcardDir
						+ "/sdy/head/");
		if (!file.exists())
			file.mkdirs();
		file = new File(
				activity.sdcardDir
						+ "/sdy/head/temp.png");
		// An old temp.png is removed first, and imageUri keeps the output location on the
		// activity.
		if (file.exists())
			file.delete();
		activity.imageUri = Uri.fromFile(file);
		intent.putExtra("output", activity.imageUri);
		activity.startActivityForResult(
				intent, 1000);
	}
}
