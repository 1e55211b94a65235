/*
 * Fetches the outgoing express requests assigned to the current worker from "empOutExpList" and
 * rebuilds the activity's two parallel lists. Each entry has a baseWorkorder, an expOutexpressinfo
 * and an optional baseOrder. Gson maps these to a WorkOrder, with baseOrder attached as its order,
 * and to an OutExpress, added at the same index. When every entry is parsed it sends 10071, and an
 * empty list sends 10072.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOutExpressThread extends Thread
{
  final AdminExpressSendActivity activity;

  LoadOutExpressThread(AdminExpressSendActivity paramAdminExpressSendActivity)
  {
    super();
    activity = paramAdminExpressSendActivity;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = new JSONObject();
    activity.loadCustomerId();
    try
    {
      localJSONObject.put("assignWorker", activity.customerId);
      String str = ApiClient.request(activity, "/api/platform.proc?", "empOutExpList", localJSONObject.toString(), activity.handler, false);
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
      JSONArray localJSONArray = localJSONObject2.getJSONArray("outExpList");
      if ((localJSONArray == null) || (localJSONArray.length() == 0))
      {
        activity.handler.sendEmptyMessage(10072);
        return;
      }
      // Both lists are cleared only after a non-empty response, so an error or empty result leaves
      // the earlier entries in place.
      activity.orders.clear();
      activity.expresses.clear();
      Gson localJsonMapper = new Gson();
      // The loop has no condition of its own; it exits through the index check, which posts 10071
      // once all entries are added.
      for (int i = 0; ; i++)
      {
        if (i >= localJSONArray.length())
        {
          activity.handler.sendEmptyMessage(10071);
          break;
        }
        JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
        JSONObject localJSONObject4 = localJSONObject3.getJSONObject("baseWorkorder");
        JSONObject localJSONObject5 = localJSONObject3.getJSONObject("expOutexpressinfo");
        WorkOrder localWorkOrder = localJsonMapper.fromJson(localJSONObject4.toString(), WorkOrder.class);
        // baseOrder is optional; when the key is absent, order stays as Gson produced it from
        // baseWorkorder.
        if (localJSONObject3.has("baseOrder"))
        {
          JSONObject localJSONObject6 = localJSONObject3.getJSONObject("baseOrder");
          if (localJSONObject6 != null)
            localWorkOrder.order = localJsonMapper.fromJson(localJSONObject6.toString(), WorkOrder.Order.class);
        }
        OutExpress localOutExpress = localJsonMapper.fromJson(localJSONObject5.toString(), OutExpress.class);
        // Adding to orders and expresses in the same step keeps index i pointing at matching
        // entries in both lists. A JSONException partway through leaves them partly filled and
        // sends 10001.
        activity.orders.add(localWorkOrder);
        activity.expresses.add(localOutExpress);
      }
    }
    catch (JSONException localJSONException)
    {
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
