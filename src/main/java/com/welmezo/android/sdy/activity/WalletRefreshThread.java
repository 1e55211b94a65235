/*
 * Queries the user's account balance off the main thread and reports to MyWalletActivity's
 * handler. A failed call or JSON error sends 10001, and a server error code sends 10002 with its
 * message. On success it stores acctBalance and sends 10057 so WalletHandler displays it.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 查询账户余额
 */
class WalletRefreshThread extends Thread {
	final MyWalletActivity activity;

	WalletRefreshThread(MyWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject params = new JSONObject();
		// userId is reloaded before the params are built, so the query uses the current user.
		activity.loadUserId();
		try {
			params.put("userId", activity.userId);
			String result = ApiClient.request(activity, "/api/platform.proc?", "queryAcctBal",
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
					// When acctBalance is absent, the earlier balance is kept and still shown by
					// 10057.
					if (jb.has("acctBalance")) {
						activity.balance = jb.getString("acctBalance");
					}
					activity.handler.sendEmptyMessage(10057);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
