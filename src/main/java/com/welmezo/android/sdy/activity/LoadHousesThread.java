/*
 * Loads one community's houses on a background thread by posting commCode to "queryHouseByComm". A
 * non-empty houseMap is passed to the activity's parseTowers, then 10016 is sent; an empty map
 * sends 10015 instead.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class LoadHousesThread extends Thread
{
  final AdminExpressOrderIdInfoActivity activity;
  final String commCode;

  LoadHousesThread(AdminExpressOrderIdInfoActivity paramAdminExpressOrderIdInfoActivity, String paramString)
  {
    super();
    activity = paramAdminExpressOrderIdInfoActivity;
    commCode = paramString;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("commCode", commCode);
      String str = ApiClient.request(activity, "/api/platform.proc?", "queryHouseByComm", localJSONObject.toString(), activity.handler, true);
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
      JSONObject localJSONObject3 = localJSONObject2.getJSONObject("houseMap");
      if ((localJSONObject3 == null) || (localJSONObject3.length() == 0))
      {
        activity.handler.sendEmptyMessage(10015);
        return;
      }
      // parseTowers runs here on the worker thread before 10016 is posted, so the handler reacting
      // to 10016 finds the parsed data already in place.
      activity.parseTowers(localJSONObject3);
      activity.handler.sendEmptyMessage(10016);
    }
    catch (JSONException localJSONException)
    {
      // A missing errorCode or houseMap key also ends here, because getString and getJSONObject
      // throw JSONException for absent keys.
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
