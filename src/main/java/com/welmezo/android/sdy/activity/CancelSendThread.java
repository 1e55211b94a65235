/*
 * Cancels a send work order on a background thread. It posts the customer and work-order IDs to
 * the "empSendExpOutCancel" API and reports the outcome to the activity's handler as message
 * codes. 10001 means an empty, "error" or unparsable response. 10002 carries the server's errorMsg
 * when errorCode is not the success value. 10073 means success.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class CancelSendThread extends Thread
{
  final AdminExpressSendActivity activity;
  final String customerId;
  final String workOrderId;

  CancelSendThread(AdminExpressSendActivity paramAdminExpressSendActivity, String paramString1, String paramString2)
  {
    super();
    activity = paramAdminExpressSendActivity;
    customerId = paramString1;
    workOrderId = paramString2;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = new JSONObject();
    activity.loadCustomerId();
    try
    {
      localJSONObject.put("customerId", customerId);
      localJSONObject.put("workOrderId", workOrderId);
      // The call returns the response body, so this thread blocks until the server answers; an
      // empty string or the literal "error" counts as a failed request.
      String str = ApiClient.request(activity, "/api/platform.proc?", "empSendExpOutCancel", localJSONObject.toString(), activity.handler, false);
      if ((StringUtils.isEmpty(str)) || (StringUtils.equals("error", str)))
      {
        activity.handler.sendEmptyMessage(10001);
        return;
      }
      JSONObject localJSONObject2 = new JSONObject(str);
      if (!StringUtils.equals("00000000", localJSONObject2.getString("errorCode")))
      {
        Message localMessage = activity.handler.obtainMessage();
        localMessage.what = 10002;
        localMessage.obj = localJSONObject2.getString("errorMsg");
        activity.handler.sendMessage(localMessage);
        return;
      }
      activity.handler.sendEmptyMessage(10073);
    }
    catch (JSONException localJSONException)
    {
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
