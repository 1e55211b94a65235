/*
 * Loads the home screen's featured goods on a background thread and splits them into three display
 * lists by the first letter of each item's specialType. It empties all four of the activity's
 * lists first, then replaces homeGoodsList with the parsed server list and appends its items to
 * topGoodsList, midGoodsList and bottomGoodsList. Results go to addressHandler: 10078 once the
 * lists are filled, 10001 for a failed call or bad JSON, and 10002 carrying the server's errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.SpecialGoods;
import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SpecialGoodsLoadThread extends Thread {
	final ShoppingHomeActivity activity;

	SpecialGoodsLoadThread(final ShoppingHomeActivity shoppingHomeActivity) {
		activity = shoppingHomeActivity;
	}

	@Override
	public void run() {
		try {
			activity.homeGoodsList.clear();
			activity.topGoodsList.clear();
			activity.midGoodsList.clear();
			activity.bottomGoodsList.clear();
			activity.loadUserId();
			final JSONObject request = new JSONObject();
			request.put("userId", activity.userId);
			final String rst = ApiClient.request(activity, "/api/platform.proc?", "querySpecialGoods",
					request.toString(), activity.addressHandler, true);
			if (StringUtils.isEmpty(rst) || StringUtils.equals("error", rst)) {
				activity.addressHandler.sendEmptyMessage(10001);
			} else {
				final JSONObject result = new JSONObject(rst);
				if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
					final Message msg = activity.addressHandler.obtainMessage();
					msg.what = 10002;
					// get, unlike getString, puts the raw JSON value in msg.obj;
					// ShoppingHomeHandler turns it into text with toString.
					msg.obj = result.get("errorMsg");
					activity.addressHandler.sendMessage(msg);
				} else {
					final org.json.JSONArray jsArray = result.getJSONArray("specialGoodsList");
					final Gson gson = new Gson();
					final Type listType = new SpecialGoodsListTypeToken(this).getType();
					activity.homeGoodsList = gson.fromJson(jsArray.toString(), listType);
					
					for(int i = 0; i < activity.homeGoodsList.size(); i++) {
						final SpecialGoods g = activity.homeGoodsList.get(i);
						// Only the first character counts: "A…" goes to top, "C…" to mid, "B…" to
						// bottom, and an item with any other letter stays only in homeGoodsList.
						switch (g.specialType.charAt(0)) {
							case 'A': {
								activity.topGoodsList.add(g);
								break;
							}
							case 'C': {
								activity.midGoodsList.add(g);
								break;
							}
							case 'B': {
								activity.bottomGoodsList.add(g);
								break;
							}
						}
					}
					activity.addressHandler.sendEmptyMessage(10078);
				}
			}
		} catch (JSONException e) {
			activity.addressHandler.sendEmptyMessage(10001);
		}
	}
}
