/*
 * Deletes one sender address on the server, keyed by house code and community code, and reports
 * the result to ManageAddressActivity's handler. An empty response, the literal "error" or an
 * unparsable body becomes 10001. An errorCode other than "00000000" becomes 10002 carrying
 * errorMsg. Success becomes 10023, which the handler answers by reloading the list for the current
 * mode.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddrInfoThread extends Thread
{

        final String commCode;
        final String houseCode;
        final ManageAddressActivity activity;

        DeleteAddrInfoThread(ManageAddressActivity manageaddressactivity, String s, String s1)
        {
            activity = manageaddressactivity;
            houseCode = s;
            commCode = s1;
        }

        public void run()
        {
            JSONObject jsonobject = new JSONObject();
            // Refreshes activity.userId before it is copied into the request body.
            activity.loadUserId();
            try
            {
                jsonobject.put("houseCode", houseCode);
                jsonobject.put("commCode", commCode);
                jsonobject.put("userId", activity.userId);
                // operType "D" sent to the saveAddrInfos action marks this save request as a
                // delete.
                jsonobject.put("operType", "D");
                // The call returns the response string directly, so it runs on this worker thread
                // and not on the UI thread.
                String s = ApiClient.request(activity, "/api/platform.proc?", "saveAddrInfos", jsonobject.toString(), activity.handler, true);
                if(org.apache.commons.lang3.StringUtils.isEmpty(s) || org.apache.commons.lang3.StringUtils.equals("error", s))
                {
                    activity.handler.sendEmptyMessage(10001);
                    return;
                }
                JSONObject jsonobject1 = new JSONObject(s);
                // Only an errorCode of exactly "00000000" counts as success; if errorCode is
                // missing, getString throws and the catch reports 10001.
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode")))
                {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                    return;
                } else
                {
                    activity.handler.sendEmptyMessage(10023);
                    return;
                }
            }
            catch(JSONException jsonexception)
            {
                // Malformed response JSON is reported the same way as a network failure.
                activity.handler.sendEmptyMessage(10001);
            }
            return;
        }

    }
