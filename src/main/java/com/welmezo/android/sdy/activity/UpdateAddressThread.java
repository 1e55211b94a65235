/*
 * Sends the edited address to the server on a background thread and reports through the activity's
 * handler. It combines the existing address's houseCode and commCode with the pending tower and
 * house numbers and the default flag. It sends these as saveAddrInfos with operType "U" and
 * replies with 10001, 10002 or 10021.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

// 修改收件地址的线程
class UpdateAddressThread extends Thread {
	private final EditAddressActivity activity;

	UpdateAddressThread(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject param = new JSONObject();
		// loadUserId has to fill activity.userId before it is added below.
		activity.loadUserId();
		try {
			param.put("houseCode", activity.addrInfo.houseCode);
			param.put("towerNo", activity.pendingTowerNo);
			param.put("houseNo", activity.pendingHouseNo);
			param.put("commCode", activity.addrInfo.commCode);
			if (activity.isDefault) {
				param.put("defaultInd", "Y");
			} else {
				param.put("defaultInd", "N");
			}
			param.put("userId", activity.userId);
			param.put("operType", "U");
			String rej = ApiClient.request(activity, "/api/platform.proc?",
					"saveAddrInfos", param.toString(), activity.handler, true);
			// Empty or "error" replies and JSON errors give 10001, and any errorCode other than
			// "00000000" gives 10002 with errorMsg.
			if (StringUtils.isEmpty(rej) || StringUtils.equals("error", rej)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jo = new JSONObject(rej);
				String code = jo.getString("errorCode");
				if (!StringUtils.equals("00000000", code)) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jo.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(10021);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
