/*
 * Background thread that sends the refuse decision for one order. It refreshes the user info,
 * builds a request with userId, orderId, orderStatus and the chosen reason text, and calls
 * updateOrderStatus. It then posts 10065 on success, 10002 with the server's errorMsg, or 10001
 * for an empty reply, "error" or a JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class RefuseBillUpdateThread extends Thread {
	final AdminRefuseBillActivity activity;

	RefuseBillUpdateThread(final AdminRefuseBillActivity paramAdminRefuseBillActivity) {
		activity = paramAdminRefuseBillActivity;
	}

	@Override
	public void run() {
		final JSONObject userObject = new JSONObject();
		activity.loadUserInfo();
		try {
			userObject.put("userId", activity.userId);
			userObject.put("orderId", activity.orderId);
			userObject.put("orderStatus", activity.orderStatus);
			// selectedReason must already index reasons; RefuseSubmitClickListener sets it from
			// the first checked state before it calls submitRefuse.
			userObject.put("memo", activity.reasons[activity.selectedReason]);
			final String result = ApiClient.request(activity, "/api/platform.proc?", "updateOrderStatus",
					userObject.toString(), activity.handler, false);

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
					activity.handler.sendEmptyMessage(10065);
				}
			}

		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
