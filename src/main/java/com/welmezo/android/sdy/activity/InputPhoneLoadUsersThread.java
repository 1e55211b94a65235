/*
 * Queries the account for the entered phone number off the main thread and reports to the
 * activity's handler. It sends 10001 for an empty, "error" or unparsable reply, 10002 with
 * errorMsg when errorCode is not "00000000", and 10003 with the whole reply otherwise.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 查询手机号对应的账号
 */
class InputPhoneLoadUsersThread extends Thread {
	final InputPhoneActivity activity;

	InputPhoneLoadUsersThread(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put("userId", activity.phone);
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryUserInfo", params.toString(),
					activity.handler, false);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jb = new JSONObject(result);
			Message msg = activity.handler.obtainMessage();
			if (!StringUtils.equals("00000000", jb.getString("errorCode"))) {
				msg.what = 10002;
				msg.obj = jb.getString("errorMsg");
			} else {
				msg.what = 10003;
				// The full reply goes along because InputPhoneHandler parses the user object from
				// it.
				msg.obj = result;
			}
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
