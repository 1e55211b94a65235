/*
 * Fetches the estate record for the current customer from "queryEstateEmp" on a background thread.
 * On success it stores the whole response as workCommJson, commName from the top level and
 * commCode from the nested estateEmp object, then sends 10053. An empty estateEmp sends 10054
 * instead.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class LoadEstateEmpThread extends Thread
{
  final AdminExpressOrderIdInfoActivity activity;

  LoadEstateEmpThread(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    super();
    activity = paramAdminExpressOrderIdInfoActivity;
  }

  @Override
  public void run()
  {
    activity.loadCustomerId();
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("customerId", activity.customerId);
      String str = ApiClient.request(activity, "/api/platform.proc?", "queryEstateEmp", localJSONObject.toString(), activity.handler, true);
      // Transport failures (empty body or "error") and, through the catch, malformed JSON or
      // missing keys all end as 10001, so the receiver cannot tell them apart.
      if ((StringUtils.isEmpty(str)) || (StringUtils.equals("error", str)))
      {
        activity.handler.sendEmptyMessage(10001);
        return;
      }
      JSONObject localJSONObject2 = new JSONObject(str);
      if (!StringUtils.equals("00000000", localJSONObject2.getString("errorCode")))
      {
        Message localMessage2 = activity.handler.obtainMessage();
        localMessage2.what = 10002;
        localMessage2.obj = localJSONObject2.getString("errorMsg");
        activity.handler.sendMessage(localMessage2);
        return;
      }
      JSONObject localJSONObject3 = localJSONObject2.getJSONObject("estateEmp");
      if ((localJSONObject3 == null) || (localJSONObject3.length() == 0))
      {
        activity.handler.sendEmptyMessage(10054);
        return;
      }
      // The three fields are written before 10053 is posted, so the handler finds them filled when
      // it reacts; no failure path touches them.
      activity.workCommJson = localJSONObject2;
      activity.commName = localJSONObject2.getString("commName");
      activity.commCode = localJSONObject3.getString("commCode");
      activity.handler.sendEmptyMessage(10053);
    }
    catch (JSONException localJSONException)
    {
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
