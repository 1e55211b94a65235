/*
 * Starts the camera for AddWorkOrderPhotoActivity with request code 1000. It asks the camera to
 * write the picture to a fixed temp.png under storageRoot/sdy/workorder and stores that file's Uri
 * in photoUri for the activity to use.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class TakePhotoListener implements View.OnClickListener {
    final AddWorkOrderPhotoActivity activity;

    TakePhotoListener(AddWorkOrderPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击调用照相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The folder is created when absent because EXTRA_OUTPUT names a file inside it.
        File dir = new File(activity.storageRoot + "/sdy/workorder/");
        if(!dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(activity.storageRoot + "/sdy/workorder/temp.png");
        // Deleting an earlier temp.png means any file present after the capture was written by
        // this one.
        if(tmp.exists()) {
            tmp.delete();
        }
        activity.photoUri = Uri.fromFile(tmp);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        activity.startActivityForResult(intent, 1000);
    }
}
