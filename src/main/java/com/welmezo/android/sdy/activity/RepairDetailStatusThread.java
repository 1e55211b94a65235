/*
 * Background thread that changes one work order's status from the detail screen. It refreshes the
 * user info and posts userId, workOrderId and the new status to updateWorkOrderStatus. It reports
 * 10051 on success, 10002 with errorMsg for any other errorCode, or 10001 for an empty reply,
 * "error" or a JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class RepairDetailStatusThread extends Thread {
	final AdminRepairDetailActivity activity;
	final String workOrderId;
	final String workOrderStatus;

	/**
	 * paramString1 is the work order id and paramString2 is the new status, in that order, so
	 * swapping them sends the values in the wrong fields.
	 */
	RepairDetailStatusThread(final AdminRepairDetailActivity paramAdminRepairDetailActivity, final String paramString1,
			final String paramString2) {
		activity = paramAdminRepairDetailActivity;
		workOrderId = paramString1;
		workOrderStatus = paramString2;
	}

	@Override
	public void run() {
		JSONObject jp = new JSONObject();
		activity.loadUserInfo();
		try {
			jp.put("userId", activity.userId);
			jp.put("workOrderId", workOrderId);
			jp.put("workOrderStatus", workOrderStatus);
			// Passes the activity's handler and true, unlike WorkOrderStatusThread, which passes
			// null and false.
			String result = ApiClient.request(activity, "/api/platform.proc?",
					"updateWorkOrderStatus", jp.toString(), activity.handler, true);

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
