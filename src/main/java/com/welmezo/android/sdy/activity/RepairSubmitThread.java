/*
 * Sends a status change for workOrderId to updateWorkOrderStatus on a background thread and
 * reports to PropertyRepairActivity's handler. An empty, "error" or unparseable reply gives 10001,
 * a server error code gives 10002 with errorMsg, and success gives 10051.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 撤销(D)或删除(E)报修单
 */
class RepairSubmitThread extends Thread {
	final PropertyRepairActivity activity;
	final String workOrderId;
	final String workOrderStatus;

	RepairSubmitThread(PropertyRepairActivity activity, String workOrderId, String workOrderStatus) {
		this.activity = activity;
		this.workOrderId = workOrderId;
		this.workOrderStatus = workOrderStatus;
	}

	@Override
	public void run() {
		JSONObject params = new JSONObject();
		// loadUserId fills activity.userId before it goes into the request.
		activity.loadUserId();
		try {
			params.put("userId", activity.userId);
			params.put("workOrderId", workOrderId);
			// The status string goes to the server unchanged.
			params.put("workOrderStatus", workOrderStatus);
			String result = ApiClient.request(activity, "/api/platform.proc?", "updateWorkOrderStatus",
					params.toString(), activity.handler, false);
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
					activity.handler.sendEmptyMessage(10051);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
