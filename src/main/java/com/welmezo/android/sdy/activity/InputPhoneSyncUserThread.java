/*
 * Checks off the main thread whether the found account has any saved addresses and reports to the
 * activity's handler. Empty, "error" or unparsable replies send 10001, and an errorCode other than
 * "00000000" sends 10002 with errorMsg. An empty addrInfos array sends 10004, which asks for an
 * address; any other count sends 10005, which continues the login.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 同步账号的小区地址, 没有地址时需先添加
 */
class InputPhoneSyncUserThread extends Thread {
	final InputPhoneActivity activity;

	InputPhoneSyncUserThread(InputPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put("userId", activity.phone);
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryAddrInfos", params.toString(),
					activity.handler, false);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject jb = new JSONObject(result);
			if (!StringUtils.equals("00000000", jb.getString("errorCode"))) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = jb.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			// A reply without addrInfos throws JSONException and ends as 10001.
			JSONArray addrInfos = jb.getJSONArray("addrInfos");
			if (addrInfos.length() == 0) {
				activity.handler.sendEmptyMessage(10004);
			} else {
				activity.handler.sendEmptyMessage(10005);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
