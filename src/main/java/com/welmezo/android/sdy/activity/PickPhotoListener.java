/*
 * Opens the system picker for any image type; the chosen image comes back to
 * AddWorkOrderPhotoActivity's onActivityResult under request code 1001.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class PickPhotoListener implements View.OnClickListener {
    final AddWorkOrderPhotoActivity activity;

    PickPhotoListener(AddWorkOrderPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 从相册选择
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1001);
    }
}
