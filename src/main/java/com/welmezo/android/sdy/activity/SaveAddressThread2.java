/*
 * Saves a new address for the current user by posting tower number, house number, community code,
 * a default flag, the user ID and operType "A" to "saveAddrInfos". Success is reported as 10021,
 * and failures as 10001 or 10002 with the server message.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressThread2 extends Thread
{
  final AddAddressActivity activity;

  SaveAddressThread2(AddAddressActivity paramAddAddressActivity)
  {
    super();
    activity = paramAddAddressActivity;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = new JSONObject();
    activity.loadUserId();
    try
    {
      // towerNo and houseNo are filled from the activity's city and county fields as they stand.
      localJSONObject.put("towerNo", activity.city);
      localJSONObject.put("houseNo", activity.county);
      localJSONObject.put("commCode", activity.community.commCode);
      // defaultInd is "Y" when the activity's initialized flag is set and "N" in every other case.
      if (activity.initialized)
        localJSONObject.put("defaultInd", "Y");
      else
        localJSONObject.put("defaultInd", "N");
      localJSONObject.put("userId", activity.userId);
      localJSONObject.put("operType", "A");
      String str2 = ApiClient.request(activity, "/api/platform.proc?", "saveAddrInfos", localJSONObject.toString(), activity.handler, false);
      if ((StringUtils.isEmpty(str2)) || (StringUtils.equals("error", str2)))
      {
        activity.handler.sendEmptyMessage(10001);
        return;
      }
      JSONObject localJSONObject2 = new JSONObject(str2);
      // Any other errorCode stops before 10021, and a missing errorCode key falls to the catch and
      // sends 10001.
      if (!StringUtils.equals("00000000", localJSONObject2.getString("errorCode")))
      {
        Message localMessage = activity.handler.obtainMessage();
        localMessage.what = 10002;
        localMessage.obj = localJSONObject2.getString("errorMsg");
        activity.handler.sendMessage(localMessage);
        return;
      }
      activity.handler.sendEmptyMessage(10021);
    }
    catch (JSONException localJSONException)
    {
      activity.handler.sendEmptyMessage(10001);
    }
  }
}
