/*
 * Fetches one page of the user's orders from the platform API on a background thread and hands the
 * result to the owning activity. The request is built from the activity's userId, pageIndex and
 * orderType, and the parsed orders and merchants are stored on the activity's fields. Each outcome
 * is reported as a message code to the activity's handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmezo.android.sdy.api.ApiClient;

class OrderListLoadThread extends Thread {
	final TakeawayBillQueryActivity activity;
	
	OrderListLoadThread(TakeawayBillQueryActivity mainactivity) {
		super();

		activity = mainactivity;
	}
	
	@Override
	public void run() {
		JSONObject checkjs = new JSONObject();
		
		// Must run before userId is read into the request below.
		activity.loadUserId();
		// 新的列表在后台填好, 收到结果时才换给界面使用
		ArrayList<Order> orders = new ArrayList<Order>();
		ArrayList<Merchant> merchants = new ArrayList<Merchant>();
		HashMap<Integer, String> indexToType = new HashMap<Integer, String>();
		HashMap<String, Integer> typeToIndex = new HashMap<String, Integer>();
		try {
			checkjs.put("userId", activity.userId);
			checkjs.put("orderType", "C");
			// A pageIndex of 0 sends no "between" key.
			if(activity.pageIndex > 0){
				checkjs.put("between", activity.pageIndex);
			}
			// An orderType of "X" sends no status filter.
			if(!StringUtils.equals("X", activity.orderType)){
				checkjs.put("orderStatus", activity.orderType);
			}
			String resp = ApiClient.request(activity, "/api/platform.proc?",
					"queryUserOrders", checkjs.toString(),
					activity.handler, false
			);
			
			// An empty reply or the literal "error" is reported with the same code as a JSON parse
			// failure.
			if (StringUtils.isEmpty(resp) || StringUtils.equals("error", resp)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject js = new JSONObject(resp);
				
				// Any errorCode other than "00000000" sends 10002, with the server's errorMsg as
				// the message object.
				if (!StringUtils.equals("00000000",
						js.getString("errorCode"))) {
					Message msg = activity.handler.obtainMessage();
	                msg.what = 10002;
	                msg.obj = js.getString("errorMsg");
	                activity.handler.sendMessage(msg);
				} else {
					JSONArray array = js.getJSONArray("orderInfoList");
					
					if(array == null || array.length() == 0){
						activity.orders = orders;//清空数据
						activity.merchants = merchants;
						activity.handler.sendEmptyMessage(10035);
					}else{
						Gson gson = new Gson();
						// Both lists are filled in the same pass, so index i of orders and
						// merchants refers to the same entry.
						for(int i=0;i<array.length();i++){
							Order order = gson.fromJson(array.getJSONObject(i).getJSONObject("order").toString(), Order.class);
							
							orders.add(order);
							//如果订单状态是D 需要查询他的评价状态
							if(StringUtils.equals("D", order.orderStatus)){
								// For example, element 2 with status D and orderId "A1" gives
								// indexToType {2:"A1"} and typeToIndex {"A1":2}.
								indexToType.put(i, order.orderId);
								//key order id value index 方便对应
								typeToIndex.put(order.orderId, i);
							}
							Merchant merchant = gson.fromJson(array.getJSONObject(i).getJSONObject("merchant").toString(), Merchant.class);
							merchants.add(merchant);
						}
						// The activity's fields are replaced before 10034 is sent.
						activity.orders = orders;
						activity.merchants = merchants;
						activity.indexToType = indexToType;
						activity.typeToIndex = typeToIndex;
						activity.handler.sendEmptyMessage(10034);
					}
				}
			}
		} catch (JSONException jsonexception) {
			// A malformed reply or a missing key leaves the activity's lists unchanged, because
			// they are only assigned after the loop completes.
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
