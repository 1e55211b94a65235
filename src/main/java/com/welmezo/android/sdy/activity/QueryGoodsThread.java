/*
 * Loads the merchant's goods from the platform API off the UI thread, optionally filtered by a
 * goods name, and hands results to the activity only through its handler. Failures post 10001 or
 * 10002, and an empty list posts 10079. Success rebuilds activity.allGoods and posts 10078, which
 * the handler answers by filtering by category. An unfiltered result is also cached per merchant
 * in SdyApplication.goodsCache.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.GoodsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryGoodsThread extends Thread
{
	final String query;
	final ShoppingProductActivity activity;
	
	QueryGoodsThread(ShoppingProductActivity a, String q)
	{
		activity = a;
		query = q;
	}

	@Override
	public void run()
	{
		JSONObject params = new JSONObject();
		activity.loadUserId();
		JSONObject reply;
		try
		{
			params.put("merchantCode",
					activity.merchantInfo.merchant.merchantCode);
			// An empty or null query sends no goodsName parameter.
			if (!org.apache.commons.lang3.StringUtils.isEmpty(query))
			{
				params.put("goodsName", query);
			}
			params.put("userId", activity.userId);

			String sreply = ApiClient.request(activity,
					"/api/platform.proc?",
					"queryMerchantGoods",
					params.toString(), activity.handler, true);
			if (org.apache.commons.lang3.StringUtils.isEmpty(sreply)
					|| org.apache.commons.lang3.StringUtils.equals("error", sreply))
			{
				activity.handler
						.sendEmptyMessage(10001);
				return;
			}
			reply = new JSONObject(sreply);
			String code = reply.getString("errorCode");
			if (!org.apache.commons.lang3.StringUtils.equals("00000000", code))
			{
				Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = reply.getString("errorMsg");
				activity.handler.sendMessage(msg);
				return;
			}
			JSONArray goodsListProxy = reply
					.getJSONArray("goodsList");
			// getJSONArray throws on a missing key instead of returning null, so a missing
			// goodsList ends in the catch block and posts 10001.
			if (goodsListProxy == null || goodsListProxy.length() == 0)
			{
				activity.handler
						.sendEmptyMessage(10079);
				return;
			}
			// only the unfiltered goods list is cached
			if (org.apache.commons.lang3.StringUtils.isEmpty(query))
			{
				SdyApplication.goodsCache.put(
						activity.merchantInfo.merchant.merchantCode,
						goodsListProxy.toString());
			}
			// allGoods is cleared only after a usable reply, so any failure keeps the previous
			// list.
			activity.allGoods.clear();
			String tmpStr = goodsListProxy.toString();
			com.google.gson.Gson gson = new com.google.gson.Gson();
			Type goodsListType = new QueryGoodsTypeToken(this).getType();

			ArrayList<GoodsInfo> tmpList = gson
					.fromJson(tmpStr, goodsListType);

			for (int i = 0; i < tmpList.size(); i++)
			{
				GoodsInfo gdtmp = tmpList.get(i);
				// Goods whose goodsClass equals "X", ignoring case, are left out. A null
				// goodsClass is kept.
				if (!org.apache.commons.lang3.StringUtils.equalsIgnoreCase(gdtmp.goods.goodsClass, "X"))
				{
					activity.allGoods.add(gdtmp);
				}
			}
			
			activity.handler
					.sendEmptyMessage(10078);
		}
		catch (JSONException e)
		{
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
