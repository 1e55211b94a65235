/*
 * Fetches the lunch ordering areas on a background thread and reports back only through the
 * activity's handler. It posts linkType "C" to /system/appUrl and parses the first systemLinkList
 * entry into two parallel arrays on the activity, selectedIds and addressCodes. It then sends
 * 10118, which LunchHomeHandler answers by calling loadAddresses. An empty or "error" reply, or
 * any JSON parse failure, becomes 10001. A non-success errorCode also sends 10002 carrying
 * errorMsg.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 订餐区域加载线程
 */
class AppUrlLoadThread implements Runnable {
	
	final LunchHomeActivity activity;
	
	AppUrlLoadThread(LunchHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put("linkType", "C");
			
			String result = ApiClient.request("/system/appUrl",
					params.toString(),
					activity.handler,
					false);
			
			if(StringUtils.isEmpty(result) || 
					StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				JSONObject jsonObject = new JSONObject(result);
				String errorCode = jsonObject.getString("errorCode");
				
				if(!StringUtils.equals("00000000", errorCode)) {
					Message message = activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = jsonObject.get("errorMsg");
					activity.handler.sendMessage(message);
				}
				
				// linkUrl holds two comma separated lists joined by ':'
				JSONArray arr = jsonObject.getJSONArray("systemLinkList");
				JSONObject obj = arr.getJSONObject(0);
				String linkUrl = obj.getString("linkUrl");
				// For example "a,b:x,y" gives selectedIds {"a","b"} and addressCodes {"x","y"}, so
				// index i of one array pairs with index i of the other.
				activity.selectedIds = linkUrl.split(":")[0].split(",");
				activity.addressCodes = 
					linkUrl.split(":")[1].split(",");
				
				if(activity.selectedIds != null && 
						activity.selectedIds.length > 0) {
					// 10118 is sent only after both arrays are set, so loadAddresses runs on the
					// handler's thread against populated fields.
					activity.handler.sendEmptyMessage(10118);
				} else {
					Toast.makeText(activity.context, 
							"获取地址出错", 
							Toast.LENGTH_SHORT);
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
        }
	}
}
