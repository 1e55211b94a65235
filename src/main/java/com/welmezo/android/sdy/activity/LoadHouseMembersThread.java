/*
 * Looks up the members of the chosen house on a background thread and queries
 * "queryHouseMemberByHouseCode". It takes the house code from the tower at towerIndex and that
 * tower's house at houseIndex. A non-empty memberList is stored in the activity's towerArray and
 * announced with 10026. An empty list sends 10027, and errors send 10001 or 10002 with the server
 * message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Tower;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadHouseMembersThread extends Thread
{
  final AdminExpressOrderIdInfoActivity activity;

  LoadHouseMembersThread(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity)
  {
    super();
    activity = paramAdminExpressOrderIdInfoActivity;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      // towerIndex and houseIndex must both be valid positions, not -1, when the thread starts,
      // because they are read here without checks.
      localJSONObject.put("houseCode", ((Tower)activity.towers.get(activity.towerIndex)).houses.get(activity.houseIndex).houseCode);
      String str = ApiClient.request(activity, "/api/platform.proc?", "queryHouseMemberByHouseCode", localJSONObject.toString(), activity.handler, true);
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
      JSONArray localJSONArray = localJSONObject2.getJSONArray("memberList");
      if ((localJSONArray == null) || (localJSONArray.length() == 0))
      {
        activity.handler.sendEmptyMessage(10027);
        return;
      }
      activity.towerArray = localJSONArray;
      activity.handler.sendEmptyMessage(10026);
    }
    catch (JSONException localJSONException)
    {
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
