/*
 * Fetches one goods item's details from the server on a background thread and reports the outcome
 * to the home activity's addressHandler as a message code.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsInfoQueryThread extends Thread {
	final ShoppingHomeActivity activity;
	final String goodsCode;

	GoodsInfoQueryThread(final ShoppingHomeActivity shoppingHomeActivity, final String goods) {
		activity = shoppingHomeActivity;
		goodsCode = goods;
	}

	@Override
	public void run() {
		final JSONObject request = new JSONObject();
		activity.loadUserId();
		try {
			request.put("goodsCode", goodsCode);
			request.put("userId", activity.userId);
			final String rst = ApiClient.request(activity, "/api/platform.proc?", "queryGoodsInfo",
					request.toString(), activity.addressHandler, true);
			// An empty reply or the literal "error" gives 10001; a non-"00000000" errorCode gives
			// 10002, carrying the server's errorMsg.
			if (StringUtils.isEmpty(rst) || StringUtils.equals("error", rst)) {
				activity.addressHandler.sendEmptyMessage(10001);
			} else {
				final JSONObject result = new JSONObject(rst);
				if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
					final Message msg = activity.addressHandler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.getString("errorMsg");
					activity.addressHandler.sendMessage(msg);
				} else {
					// The whole reply JSON, not a single field, is stored in cityCode;
					// ShoppingHomeHandler's 10084 case passes that field to ProductDetailActivity
					// as the "goods" extra.
					activity.cityCode = result.toString();
					activity.addressHandler.sendEmptyMessage(10084);
				}
			}
		} catch (JSONException e) {
			activity.addressHandler.sendEmptyMessage(10001);
		}
	}

}
