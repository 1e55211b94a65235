/*
 * Books delivery of a received parcel at row position for sendTime. It posts sendExpIn with
 * customerId, the row's expNo, the address commCode and sendTime. Results go to ExpressHandler:
 * 10001 on failure or bad JSON, 10002 with errorMsg when errorCode is not 00000000, and on success
 * 10032 with sendTime in obj and position in arg1.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送代收线程
 */
class ExpressInSendThread extends Thread {
    final MyExpressActivity expressActivity;
    final int position;
    final String sendTime;

    ExpressInSendThread(MyExpressActivity activity, int position1, String sendTime1) {
        expressActivity = activity;
        position = position1;
        sendTime = sendTime1;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        expressActivity.loadUserIds();
        // loadAddrInfo must run before the body is built, since commCode comes from addrInfo.
        expressActivity.loadAddrInfo();
        try {
            data.put("customerId", expressActivity.customerId);
            // position is resolved against inExpressList only when the thread runs, and the
            // handler resolves it again on success.
            data.put("expNo", expressActivity.inExpressList.get(position).expNo);
            data.put("commCode", expressActivity.addrInfo.commCode);
            data.put("sendTime", sendTime);

            String result = ApiClient.request(expressActivity, "/api/platform.proc?", "sendExpIn", data.toString(), expressActivity.handler, true);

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

                Message msg = expressActivity.handler.obtainMessage();
                msg.what = 10032;
                msg.obj = sendTime;
                msg.arg1 = position;
                expressActivity.handler.sendMessage(msg);

            }
        } catch (JSONException e) {
            expressActivity.handler.sendEmptyMessage(10001);
        }
    }
}
