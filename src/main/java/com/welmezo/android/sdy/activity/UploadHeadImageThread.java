/*
 * Uploads the user's head image file from filesDir/head/<userId>.png on a background thread and
 * reports through the activity's handler. On success it stores the server's fileName in
 * pendingPath and posts 10037. The handler then writes that name into the cached user records.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 线程,上传头像
class UploadHeadImageThread extends Thread {
	private final EditHeadImageActivity activity;

	UploadHeadImageThread(EditHeadImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUserId();
		try {
			File tempFile = new File(
					activity.filesDir
							+ "/head/",
					activity.userId + ".png");
			String rej = ApiClient.uploadFile(
					"/file/upload?attachType=A&idKey="
							+ activity.userId, tempFile,
					activity.handler, true);
			// An empty or "error" reply posts 10001, and any errorCode other than "00000000" posts
			// 10002 with errorMsg.
			if (StringUtils.isEmpty(rej)
					|| StringUtils.equals("error", rej)) {
				activity.handler
						.sendEmptyMessage(10001);
			} else {
				JSONObject jo = new JSONObject(rej);
				String code = jo.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler
							.obtainMessage();
					msg.what = 10002;
					msg.obj = jo.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					activity.pendingPath = jo
							.getString("fileName");
					activity.handler
							.sendEmptyMessage(10037);
				}
			}
		} catch (JSONException e) {
			// Any exception sets pendingPath to "error" before posting 10001.
			activity.pendingPath = "error";
			activity.handler
					.sendEmptyMessage(10001);
		} catch (Exception e) {
			activity.pendingPath = "error";
			activity.handler
					.sendEmptyMessage(10001);

		}
	}
}
