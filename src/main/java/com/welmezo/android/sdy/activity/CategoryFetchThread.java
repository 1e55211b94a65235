/*
 * Fetches laundry categories for the current community's commCode and reports to the
 * LaundryHomeActivity handler: 10090 with the JSONArray as obj, 10089 for an empty list, 10002
 * with errorMsg, and 10001 for an empty or error reply or bad JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 加载洗衣商品分类列表线程
 */
class CategoryFetchThread extends Thread {

	final LaundryHomeActivity activity;

	CategoryFetchThread(LaundryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject jsonObject = new JSONObject();
		try {
			// childArrays is emptied before the request, so it stays empty if the fetch fails.
			activity.childArrays.clear();
			// commCode comes from activity.community.community, which must be loaded before the
			// thread starts.
			jsonObject.put("commCode", activity.community.community.commCode);
			String result = ApiClient.request(activity, "/api/platform.proc?", "xyCategoryList",
					jsonObject.toString(), activity.handler, true);
			if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
				activity.handler.sendEmptyMessage(10001);
			} else {
				jsonObject = new JSONObject(result);
				if (!StringUtils.equals("00000000", jsonObject.getString("errorCode"))) {
					Message message = activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = jsonObject.getString("errorMsg");
					activity.handler.sendMessage(message);
				} else {
					// getJSONArray throws when list is missing, and the catch turns that into
					// 10001.
					JSONArray categoryList = jsonObject.getJSONArray("list");
					if (categoryList == null || categoryList.length() == 0) {
						activity.handler.sendEmptyMessage(10089);
					} else {
						Message message = activity.handler.obtainMessage();
						message.what = 10090;
						message.obj = categoryList;
						activity.handler.sendMessage(message);
					}
				}
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
