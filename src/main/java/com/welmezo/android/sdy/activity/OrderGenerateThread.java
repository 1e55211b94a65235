/*
 * Creates one order for the bills the user ticked, on a background thread, and reports back
 * through the payment activity's handler. The request carries the joined bill numbers, the user
 * id, an address text built from addrInfo, and buildOrderGoods(). Failures send 10001, or 10002
 * with errorMsg. On success it stores the first returned order's orderId in pendingAmount and
 * sends 10056.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.EstateBill;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderGenerateThread extends Thread {
	final PropertyPaymentActivity activity;

	OrderGenerateThread(PropertyPaymentActivity paymentactivity) {
		super();
		activity = paymentactivity;
	}

	public void run() {
		JSONObject jsonobject = new JSONObject();
		try {
			String s = "";
			// selectedStates and billList are read in step, so flag i selects bill i; for bills X,
			// Y, Z with flags true, false, true, s becomes "X,Z,".
			for (int i = 0; i < activity.selectedStates.length; i++) {
				if (activity.selectedStates[i]) {
					s = (new StringBuilder())
							.append(s)
							.append(((EstateBill) activity.billList
									.get(i)).estateBillNo).append(",")
							.toString();
				}
			}

			jsonobject.put("userId", activity.userId);
			jsonobject.put("orderType", "B");
			jsonobject.put("freight", "0.00");
			jsonobject
					.put("addrDesc",
							(new StringBuilder())
									.append(activity.addrInfo.commName)
									.append(activity.addrInfo.towerNo)
									.append("号")
									.append(activity.addrInfo.houseNo)
									.append("室").toString());
			// Drops the trailing comma. At least one bill must be selected, because an empty s
			// makes substring(0, -1) throw StringIndexOutOfBoundsException, which neither catch
			// handles.
			jsonobject
					.put("extCode", s.substring(0, s.length() - 1));
			jsonobject.put("orderGoodsList",
					activity.buildOrderGoods());
			String s1 = ApiClient.request(activity, "/api/platform.proc?",
					"genOrderInfo", jsonobject.toString(),
					activity.handler, true);
			if (StringUtils.isEmpty(s1)
					|| StringUtils.equals("error", s1)) {
				activity.handler
						.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonobject1 = new JSONObject(s1);
			if (!StringUtils.equals("00000000",
					jsonobject1.getString("errorCode"))) {
				Message message = activity.handler
						.obtainMessage();
				message.what = 10002;
				message.obj = jsonobject1.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			} else {
				JSONArray jsonarray = jsonobject1
						.getJSONArray("genOrderList");
				activity.pendingAmount = jsonarray
						.getJSONObject(0).getJSONObject("order")
						.getString("orderId");
				activity.handler
						.sendEmptyMessage(10056);
				return;
			}
		} catch (JSONException jsonexception) {
			activity.handler
					.sendEmptyMessage(10001);
		} catch (NumberFormatException numberformatexception) {
			activity.handler
					.sendEmptyMessage(10001);
		}
	}
}
