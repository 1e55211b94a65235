/*
 * Builds one order request from all carts on the confirm screen, sends it on a background thread,
 * and reports the outcome to the activity's handler by message code. The request holds one
 * merchant entry per cart and one goods entry per item across every cart, built from carts,
 * freightFees, the address fields and userId. A reply with one order is stored in activity.order.
 * A reply with several orders adds each order id to selectedKeys and each offAmt to totalAmount,
 * which MergeOrderThread2 later sends and applies. A failed call, a non-"00000000" errorCode, and
 * JSON or number parse errors each end in a message instead of a thrown exception.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GenerateOrderThread extends Thread {
	final ShoppingConfirmActivity activity;

	GenerateOrderThread(final ShoppingConfirmActivity shoppingConfirmActivity) {
		activity = shoppingConfirmActivity;
	}

	@Override
	public void run() {
		activity.loadUserId();
		JSONObject request = new JSONObject();
		try {
			request.put("userId", activity.userId);
			request.put("orderType", "G");
			request.put("phoneNo", activity.userId);
			request.put("freight", "0.00");
			// The address sent is the address text shown on screen followed directly by
			// addressDetail, with no separator.
			request.put("addrDesc", activity.addressText.getText().toString()+activity.addressDetail);
			
			request.put("extCode", " ");

			request.put("channel", "A");
			JSONArray goodsArr = new JSONArray();
			JSONArray merchantArr = new JSONArray();

			for (int i=0;i<activity.carts.size();i++) {
				Cart c = activity.carts.get(i);
				JSONObject mParam = new JSONObject();
				mParam.put("merchantCode", c.merchantInfo.merchant.merchantCode);
				mParam.put("deliveryTime", c.merchantInfo.t);
				mParam.put("leaveMsg", c.merchantInfo.m);
				mParam.put("selfReference", c.merchantInfo.ext3);
				// freightFees is read in step with carts, so it needs at least carts.size()
				// entries; a fee of 5.0 is sent as "5.00".
				mParam.put("masFreight", String.format("%.2f", activity.freightFees[i]));
				if (!c.merchantInfo.couponId.equals(""))
					mParam.put("couponId", c.merchantInfo.couponId);
				mParam.put("cashOnInd", c.merchantInfo.cashOnInd);
				merchantArr.put(mParam);
				HashMap<String, GoodsInfo> g = c.goodsMap;
				// Goods come from a HashMap, so their order within orderGoodsList is not fixed.
				for (Map.Entry<String, GoodsInfo> en : g.entrySet()) {
					JSONObject param = new JSONObject();
					JSONObject id = new JSONObject();
					GoodsInfo gi = g.get(en.getKey());
					id.put("goodsCode", gi.goods.goodsCode);

					// A goodsPropId holding the text "null" is sent as "0"; any other value is
					// sent as it is.
					if (StringUtils.equals("null", gi.goods.goodsPropId)) {
						id.put("goodsPropId", "0");
					} else {
						id.put("goodsPropId", gi.goods.goodsPropId);
					}

					param.put("id", id);
					param.put("merchantCode", gi.goods.merchantCode);
					param.put("goodsDesc", gi.goods.goodsDesc);
					param.put("goodsCount", String.valueOf(gi.goods.goodsCnt));
					param.put("price", gi.goods.goodsCost);
					param.put("offAmt", 0);
					// The line total is unit cost times count: a goodsCost of "12.50" with
					// goodsCnt 3 gives "37.50".
					param.put(
							"totalPrice",
							String.format("%.2f", (Double.parseDouble(gi.goods.goodsCost) * (gi.goods.goodsCnt))));
					goodsArr.put(param);
				}
			}
			request.put("merchantOrderSetList", merchantArr);
			request.put("orderGoodsList", goodsArr);
			
			String rst = ApiClient.request(activity, "/api/platform.proc?", "genOrderInfo", request.toString(),
					activity.handler, true);
			if (StringUtils.isEmpty(rst) || StringUtils.equals("error", rst)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject result = new JSONObject(rst);
				if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = result.getString("errorMsg");
					activity.handler.sendMessage(msg);
				} else {
					Gson gson = new Gson();
					int orderNum = result.getJSONArray("genOrderList").length();
					// An empty genOrderList also takes the else branch, which adds nothing and
					// still sends 10102.
					if(orderNum == 1) {
						activity.order = gson.fromJson(result.getJSONArray("genOrderList").getJSONObject(0).getJSONObject("order").toString(), Order.class);
						activity.handler.sendEmptyMessage(10056);
					} else {
						// several orders were generated: collect their ids and amounts for merging
						for(int i = 0; i < orderNum; i++) {
							Order or = gson.fromJson(result.getJSONArray("genOrderList").getJSONObject(i).getJSONObject("order").toString(), Order.class);
							activity.selectedKeys.add(or.orderId);
							activity.totalAmount += (Double.parseDouble(or.offAmt));
						}
						activity.handler.sendEmptyMessage(10102);
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch (NumberFormatException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
