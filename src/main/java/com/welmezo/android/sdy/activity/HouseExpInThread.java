/*
 * Background thread that registers an incoming parcel for a resident picked by house. It takes the
 * house at towerIndex and houseIndex from activity.towers and the resident at index in towerArray.
 * From them it builds an empExpIn payload with the house address fields, the resident's id, name
 * and phone, orderId as the waybill and the chosen company code. It then reports 10028, 10002 or
 * 10001 to the handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.House;
import com.welmezo.android.sdy.common.Tower;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class HouseExpInThread extends Thread {

	final AdminExpressOrderIdInfoActivity activity;

	final int index;

	HouseExpInThread(
			final AdminExpressOrderIdInfoActivity adminExpressOrderIdInfoActivity,
			final int index) {
		activity = adminExpressOrderIdInfoActivity;
		this.index = index;
	}

	@Override
	public void run() {
		final JSONObject json = new JSONObject();

		try {
			// towerIndex and houseIndex must be in range for these list lookups; an index error is
			// not among the exceptions caught below.
			final House house = ((Tower) activity.towers.get(activity.towerIndex)).houses
					.get(activity.houseIndex);
			final JSONObject member = activity.towerArray.getJSONObject(index);
			json.put("commCode", house.commCode);
			json.put("towerNo", house.towerNo);
			json.put("buildingNo", house.buildingNo);
			json.put("floorNo", house.floorNo);
			json.put("houseNo", house.houseNo);
			// Example: commName "Green Court", towerNo "3" and houseNo "502" give "Green
			// Court3号502室".
			json.put("addressLine", activity.commName + house.towerNo + "号"
					+ house.houseNo + "室");
			// A missing customerId, customerName or smsMobileNo key throws JSONException, which
			// ends as 10001.
			json.put("customerId", member.getString("customerId"));
			json.put("customerName", member.getString("customerName"));
			json.put("smsMobileNo", member.getString("smsMobileNo"));

			json.put("expNo", activity.orderId);
			json.put("companyNo", activity.company.expCorpCode);

			final String s = ApiClient.request(activity,
					"/api/platform.proc?", "empExpIn", json.toString(),
					activity.handler, true);
			if (!StringUtils.isEmpty(s) && !StringUtils.equals("error", s)) {
				final JSONObject result = new JSONObject(s);
				if (StringUtils.equals("00000000", result.getString("errorCode"))) {// 請求成功
					activity.handler.sendEmptyMessage(10028);

				} else {// 請求失敗
					final Message m = activity.handler.obtainMessage();
					m.what = 10002;
					m.obj = result.getString("errorMsg");
					activity.handler.sendMessage(m);
				}
			} else {
				activity.handler.sendEmptyMessage(10001);
			}
		} catch (final JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
