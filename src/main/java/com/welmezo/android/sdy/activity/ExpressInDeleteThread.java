/*
 * Deletes a received parcel by expNo on a background thread through sendExpInDelete, with the same
 * reply handling as the other express threads. A failed call or JSON error gives 10001, and a
 * non-zero errorCode gives 10002 with errorMsg. Success sends 10031, on which ExpressHandler
 * reloads the received list.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代收删除线程
 */
class ExpressInDeleteThread extends Thread {
    final MyExpressActivity expressActivity;
    final String expNo;

    ExpressInDeleteThread(MyExpressActivity activity, String expNo1) {
        expressActivity = activity;
        expNo = expNo1;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        expressActivity.loadUserIds();
        try {
            data.put("customerId", expressActivity.customerId);
            data.put("expNo", expNo);

            String result = ApiClient.request(expressActivity, "/api/platform.proc?", "sendExpInDelete", data.toString(), expressActivity.handler, false);

            // An empty reply or the text error means the call failed, and no JSON parsing is
            // tried.
            if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
                expressActivity.handler.sendEmptyMessage(10001);
            }else{
                JSONObject json = new JSONObject(result);
                String errorCode = json.getString("errorCode");

                if (!StringUtils.equals("00000000", errorCode)) {
                    Message msg = expressActivity.handler.obtainMessage();
                    msg.what = 10002;
                    msg.obj = json.getString("errorMsg");
                    expressActivity.handler.sendMessage(msg);
                    return ;
                }


                // No payload is sent, since the handler reloads the whole list rather than
                // removing one row.
                expressActivity.handler.sendEmptyMessage(10031);
            }
        } catch (JSONException e) {
            expressActivity.handler.sendEmptyMessage(10001);
        }
    }
}
