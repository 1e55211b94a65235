/*
 * Loads the user's type-A work orders off the main thread into PropertyRepairActivity.workOrders.
 * It then tells the handler whether the result is empty (10050) or filled (10049). A transport or
 * parse failure sends 10001, and a server error code sends 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 加载业主的报修单
 */
class WorkOrderLoader extends Thread {
	final PropertyRepairActivity activity;

	WorkOrderLoader(PropertyRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject params = new JSONObject();
		activity.loadUserId();
		try {
			params.put("userId", activity.userId);
			params.put("woType", "A");
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryUserWorkOrders",
					params.toString(), activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jb = new JSONObject(result);
				if (!StringUtils.equals("00000000", jb.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jb.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					// A missing "workOrders" field makes getJSONArray throw JSONException, which
					// ends in 10001.
					JSONArray jsonArray = jb.getJSONArray("workOrders");
					if (jsonArray == null || jsonArray.length() == 0) {
						// An empty array clears the existing list in place, so holders of that
						// list see it empty.
						activity.workOrders.clear();
						activity.handler.sendEmptyMessage(10050);
					} else {
						Gson gson = new Gson();
						Type listType = new UserWorkOrderListTypeToken(this).getType();
						// A non-empty reply replaces the list reference with a new Gson-built
						// list; anything still holding the old reference keeps the stale entries.
						activity.workOrders = gson.fromJson(jsonArray.toString(), listType);
						activity.handler.sendEmptyMessage(10049);
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
