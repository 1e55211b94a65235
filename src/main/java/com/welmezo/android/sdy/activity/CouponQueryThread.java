/*
 * Fetches the merchant's purchase coupons off the UI thread and reports back only through the
 * activity's handler. It posts 10001 for an empty, "error" or malformed reply, and 10002 with
 * errorMsg when errorCode is anything but 00000000. It posts 10121 after storing the parsed list
 * in activity.coupons.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.util.Log;

import com.welmezo.android.sdy.api.ApiClient;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponQueryThread extends Thread
{
	final ShoppingProductActivity activity;

	CouponQueryThread(ShoppingProductActivity a)
	{
		activity = a;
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
			
			String sreply = ApiClient.request(activity.context,
					"/api/platform.proc?",
					"getPurchaseCoupon",
					params.toString(), activity.handler, true);
			// An empty reply, or the literal reply "error", is handled the same way as a malformed
			// one.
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
			String state = reply.getString("state");
			Log.e("kaka", reply.toString());
			// Any state other than SUCCESS sends no message at all, so the activity gets no
			// feedback.
			if (state.equals("SUCCESS"))
			{
				JSONArray tmp = reply.getJSONArray("listCoupon");

				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type couponList = new CouponListTypeToken(this).getType();
				// coupons is written on this worker thread before 10121 is posted, so the handler
				// reads the new list.
				activity.coupons = gson.fromJson(
						tmp.toString(), couponList);
				activity.handler
						.sendEmptyMessage(10121);
			}

		}
		catch (JSONException e)
		{
			activity.handler.sendEmptyMessage(10001);
		}
	}
}
