/*
 * Builds the laundry order request from the cart on a background thread and reports the outcome
 * through the cart handler. Each cart entry becomes one orderGoodsList item, with its code,
 * merchant, description, count, unit price, line total and discount amount. A single merchant
 * entry carries the optional coupon. Success sends 10056, which clears the saved cart and opens
 * the bill screen. A server error sends 10002 with its message, and network, JSON or number
 * failures send 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderThread extends Thread {
	
	final LaundryCartActivity activity;

	SubmitOrderThread(LaundryCartActivity parent){
		super();
		activity = parent;
	}
	
	@Override
	public void run(){
		// loadUserId runs first because userId is sent both as the user and as the phone number.
		activity.loadUserId();
		JSONObject jsonReq = new JSONObject();
		
		try {
			jsonReq.put("userId", activity.userId);
			jsonReq.put("orderType", "X");
			jsonReq.put("phoneNo", activity.userId);
			jsonReq.put("freight", "0.00");
			jsonReq.put("addrDesc", activity.pendingText);
			jsonReq.put("commCode", PreferenceUtil.getString(activity.context, "defaultEstateAddrCode"));
			jsonReq.put("channel", "A");
			
			// Service time is the date field, a space and the time field, for example
			// "2-digit-date 09:00" style text. It is only sent when self pickup is off.
			if(!activity.selfPickup)
				jsonReq.put("serviceTime", activity.dateEdit.getEditableText().toString() + " " +
			    			activity.timeEdit.getEditableText().toString());
			
			JSONArray orderGoodsList = new JSONArray();
			JSONArray orderMerchantList = new JSONArray();
			
			Iterator<Map.Entry<String, Goods>> goodsIter = activity.cartMap.entrySet().iterator();
			while(goodsIter.hasNext()){
				Map.Entry<String, Goods> entry = goodsIter.next();
				JSONObject goodsItem = new JSONObject();
				JSONObject goodsId = new JSONObject();
				
				Goods goods = activity.cartMap.get(entry.getKey());
				
				goodsId.put("goodsCode", goods.goodsCode);
				goodsItem.put("id", goodsId);
				goodsItem.put("merchantCode", goods.merchantCode);
				goodsItem.put("goodsDesc", goods.goodsDesc);
				goodsItem.put("goodsCount", String.valueOf(goods.goodsCnt));
				goodsItem.put("price", goods.goodsCost);
				
				// amount taken off this line by the active discount
				if(activity.discountEnabled && activity.discountStatus != 0){
					goodsItem.put("offAmt", 
						String.format("%.2f", 
							Double.parseDouble(goods.goodsCost)
							* goods.goodsCnt
							* (1.0 - activity.discountRate)));
				}
				else{
					goodsItem.put("offAmt", "0.00");
				}
				
				// totalPrice is the undiscounted line total, price times count. A goodsCost that
				// is not a number throws NumberFormatException, which is caught below and reported
				// as 10001.
				goodsItem.put("totalPrice",
					String.format("%.2f", 
						Double.parseDouble(goods.goodsCost)
						* goods.goodsCnt));
				orderGoodsList.put(goodsItem);
			}
			jsonReq.put("orderGoodsList", orderGoodsList);
			JSONObject orderMerchant = new JSONObject();
			orderMerchant.put("merchantCode", "00000000000000000003");
			// couponId is added only when it is not an empty string.
			if(!activity.couponId.equals("")){
				orderMerchant.put("couponId", activity.couponId);
			}
			orderMerchantList.put(orderMerchant);
			jsonReq.put("merchantOrderSetList", orderMerchantList);
			
			String jsonRes = ApiClient.request(activity, "/api/platform.proc?", 
				"genXiyiOrderInfo", jsonReq.toString(), activity.handler, true);
			// The reply follows the same rules as the discount fetch. An empty reply or "error"
			// means a network failure, and only errorCode "00000000" is success.
			if(!StringUtils.isEmpty(jsonRes) && !StringUtils.equals("error", jsonRes)){
				JSONObject jsonObj = new JSONObject(jsonRes);
				if(StringUtils.equals("00000000", jsonObj.getString("errorCode"))){
					activity.handler.sendEmptyMessage(10056);
				}
				else{
					Message msg = activity.handler.obtainMessage();
					msg.what = 10002;
					msg.obj = jsonObj.getString("errorMsg");
					activity.handler.sendMessage(msg);
				}
			}
			else{
				activity.handler.sendEmptyMessage(10001);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		} catch(NumberFormatException e){
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
