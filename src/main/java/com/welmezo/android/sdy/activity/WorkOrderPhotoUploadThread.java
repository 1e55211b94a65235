/*
 * Uploads the repair photo saved as <userId>.png under storageDir/sdy/workorder/, as attachment
 * type B keyed by workOrderId. It sends 10037 on success and 10002 with the server message on a
 * reported error; any other failure sends 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

// 线程,上传报修照片
class WorkOrderPhotoUploadThread extends Thread {
	final AddRepairRequestActivity activity;

	WorkOrderPhotoUploadThread(AddRepairRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The photo must already be written at this path under the user's id; a missing file
			// makes ApiClient return "error".
			File file = new File(activity.storageDir + "/sdy/workorder/", activity.userId + ".png");
			String result = ApiClient.uploadFile("/file/upload?attachType=B&idKey=" + activity.workOrderId, file,
					activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(result);
			if (!StringUtils.equals("00000000", json.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			activity.handler.sendEmptyMessage(10037);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
