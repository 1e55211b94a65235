package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.InExpress;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressListThread extends Thread {
	final AdminInExpressActivity activity;

	ExpressListThread(AdminInExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadCustomerId();
		JSONObject jsonReq = new JSONObject();
		try {
			jsonReq.put("assignWorker", activity.customerId);
			jsonReq.put("pageSize", 10);
			jsonReq.put("pageNo", activity.page);
			String jsonResult = ApiClient.request(activity,
					"/api/platform.proc?", "empQueryExpInList",
					jsonReq.toString(), activity.handler, true);
			if (StringUtils.isEmpty(jsonResult) || StringUtils.equals("error", jsonResult)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObj = new JSONObject(jsonResult);
				if (StringUtils.equals("00000000", jsonObj.getString("errorCode"))) {
					JSONArray jsonArr = jsonObj.getJSONArray("list");
					if (jsonArr == null || jsonArr.length() == 0) {
						if (activity.page == 1) {
							activity.handler.sendEmptyMessage(10030);
						} else {
							activity.handler.sendEmptyMessage(2001);
						}
					} else {
						com.google.gson.Gson gson = new com.google.gson.Gson();
						InExpress inExpress = new InExpress();
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject json = jsonArr.getJSONObject(i);
							inExpress = gson.fromJson(json.toString(),
									InExpress.class);
							activity.expresses.add(inExpress);
						}
						activity.handler.sendEmptyMessage(10029);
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
