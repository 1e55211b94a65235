/*
 * Background thread that changes a work order's status from the repair list. It refreshes the user
 * info and posts userId, workOrderId and the status to updateWorkOrderStatus. On success it sends
 * 10051, which makes AdminRepairHandler load the list again. 10002 carries errorMsg, and 10001
 * covers an empty reply, "error" or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class WorkOrderStatusThread extends Thread {
	final AdminRepairActivity activity;
	final String workOrderId;
	final String workOrderStatus;

	WorkOrderStatusThread(final AdminRepairActivity paramAdminRepairActivity, final String paramString1, final String paramString2) {
		activity = paramAdminRepairActivity;
		workOrderId = paramString1;
		workOrderStatus = paramString2;
	}

	@Override
	public void run() {
		final JSONObject userObject = new JSONObject();
		activity.loadUserInfo();
		try {
			userObject.put("userId", activity.userId);
			userObject.put("workOrderId", workOrderId);
			userObject.put("workOrderStatus", workOrderStatus);
			// Unlike RepairDetailStatusThread, this call passes a null handler and false, and the
			// outcome reaches the screen through the messages this thread sends below.
			final String result = ApiClient.request(activity, "/api/platform.proc?", "updateWorkOrderStatus",
					userObject.toString(), null, false);

			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				final JSONObject jb = new JSONObject(result);
				if (!StringUtils.equals("00000000", jb.getString("errorCode"))) {
					final Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jb.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(10051);
				}
			}

		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}

	}

}
