/*
 * Loads the user's estate bills with payedInd "N" on a background thread and reports the result to
 * the payment activity's handler as message codes. It posts queryEstateAcctBill with the
 * activity's userId. It sends 10001 for an empty, "error" or unparsable reply, 10002 with errorMsg
 * when errorCode is not "00000000", and 10046 for an empty bill list. Otherwise it stores the
 * parsed bills in the activity's billList and then sends 10045.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EstateBillLoadThread extends Thread {
	final PropertyPaymentActivity activity;

	EstateBillLoadThread(PropertyPaymentActivity paymentactivity) {
		super();
		activity = paymentactivity;
	}

	public void run() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("userId", activity.userId);
			jsonobject.put("payedInd", "N");
			String s = ApiClient.request(activity, "/api/platform.proc?",
					"queryEstateAcctBill", jsonobject.toString(),
					activity.handler, true);
			if (StringUtils.isEmpty(s)
					|| StringUtils.equals("error", s)) {
				activity.handler
						.sendEmptyMessage(10001);
				return;
			}
			JSONObject jsonobject1 = new JSONObject(s);
			if (!StringUtils.equals("00000000",
					jsonobject1.getString("errorCode"))) {
				Message message = activity.handler
						.obtainMessage();
				message.what = 10002;
				message.obj = jsonobject1.getString("errorMsg");
				activity.handler.sendMessage(message);
				return;
			}
			JSONArray jsonarray = jsonobject1
					.getJSONArray("estateAcctBillList");
			// A missing estateAcctBillList key makes getJSONArray throw JSONException rather than
			// return null, so that case ends in the catch and sends 10001.
			if (jsonarray == null || jsonarray.length() == 0) {
				activity.handler
						.sendEmptyMessage(10046);
				return;
			}
			Gson gson = new Gson();
			TypeToken typeToken = new EstateBillListType(
					this);
			Type type = typeToken.getType();
			activity.billList = (ArrayList) gson
					.fromJson(jsonarray.toString(), type);
			activity.handler
					.sendEmptyMessage(10045);
			return;

		} catch (JSONException jsonexception) {
			activity.handler
					.sendEmptyMessage(10001);
		}
	}
}
