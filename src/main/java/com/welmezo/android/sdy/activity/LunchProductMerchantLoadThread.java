/*
 * Background thread that loads the current merchant's info and hands off to the handler. After
 * loadUserInfo sets userId, it sends queryMerchantInfo with the merchant code from preferences. On
 * errorCode 00000000 it deserializes the whole response object into activity.merchantInfo and
 * posts 10076. Otherwise it posts 10002 with errorMsg, or 10001 for an empty or "error" response
 * or a JSON failure.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LunchProductMerchantLoadThread extends Thread {

    final LunchProductActivity activity;

    LunchProductMerchantLoadThread(LunchProductActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject requestObject = new JSONObject();
        //Load user info
        activity.loadUserInfo();
        try {
            requestObject.put("merchantCode", PreferenceUtil.getString(activity.context, "lunchMerchantCode"));
            requestObject.put("userId", activity.userId);
            // Unlike the goods thread, this one passes activity.context rather than the activity
            // to ApiClient.
            String jsonString = ApiClient.request(activity.context, "/api/platform.proc?", "queryMerchantInfo", requestObject.toString(), activity.handler, true);
            if (!org.apache.commons.lang3.StringUtils.isEmpty(jsonString) && !org.apache.commons.lang3.StringUtils.equals("error", jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                // getString throws JSONException when errorCode is absent, and the thread then
                // posts 10001.
                String errorCode = jsonObject.getString("errorCode");
                if (org.apache.commons.lang3.StringUtils.equals("00000000", errorCode)) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // merchantInfo is assigned before 10076 is posted because that message
                    // triggers loadCart; posting first could let loadCart run before the
                    // assignment.
                    activity.merchantInfo = gson.fromJson(jsonObject.toString(), MerchantInfo.class);
                    activity.handler.sendEmptyMessage(10076);
                } else {
                    Message errorMessage = activity.handler.obtainMessage();
                    errorMessage.what = 10002;
                    errorMessage.obj = jsonObject.getString("errorMsg");
                    activity.handler.sendMessage(errorMessage);
                }
            } else {
                activity.handler.sendEmptyMessage(10001);
            }
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10001);
        }
    }

}
