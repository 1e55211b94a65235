package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityListThread extends Thread {
	final AdminLaundryActivity activity;

	CommunityListThread(AdminLaundryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUserInfo();
		JSONObject jsonReq = new JSONObject();
		try {
			jsonReq.put("userId", activity.userId);
			final String jsonResult = ApiClient.request(activity,
					"/api/platform.proc?", "xyEmpInfo", jsonReq.toString(),
					activity.handler, false);

			if (StringUtils.isEmpty(jsonResult) || StringUtils.equals("error", jsonResult)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObj = new JSONObject(jsonResult);
				if (StringUtils.equals("00000000", jsonObj.getString("errorCode"))) {
					if (!jsonObj.has("commList")) {
						activity.handler.sendEmptyMessage(10054);
						return;
					}
					JSONArray jsonArr = jsonObj.getJSONArray("commList");
					if (jsonArr.length() == 0) {
						activity.handler.sendEmptyMessage(10054);
					} else {
						activity.statusNames = new String[jsonArr.length()];
						activity.statusCodes = new String[activity.statusNames.length];
						for (int i = 0; i < activity.statusNames.length; i++) {
							activity.statusNames[i] = jsonArr.getJSONObject(i)
									.getString("commCode");
							activity.statusCodes[i] = jsonArr.getJSONObject(i)
									.getString("commName");
						}
						activity.handler.sendEmptyMessage(10053);
					}
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}

	}

}
