/*
 * Runs off the main thread to fetch the user's saved addresses and report the outcome to the
 * activity's handler as message codes. The reply is parsed with Gson into the activity's address
 * list, and the raw JSON array is cached under "addrinfos". The first address marked default is
 * then saved on its own and written into the cached user info. Its community code is passed on to
 * the activity's community query.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryAddrInfosThread extends Thread
{
        final ManageAddressActivity activity;

        QueryAddrInfosThread(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void run()
        {
            // The user id must be loaded first, because the request body reads activity.userId
            // just after.
            activity.loadUserId();
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("userId", activity.userId);
                // This call blocks this worker thread until the reply string arrives. An empty
                // reply or the literal "error" is treated as a failed request.
                String s = ApiClient.request(activity, "/api/platform.proc?", "queryAddrInfos", jsonobject.toString(), activity.handler, false);
                if(org.apache.commons.lang3.StringUtils.isEmpty(s) || org.apache.commons.lang3.StringUtils.equals("error", s))
                {
                    activity.handler.sendEmptyMessage(10001);
                    return;
                }
                JSONObject jsonobject1 = new JSONObject(s);
                // Any errorCode other than "00000000" is a server-side failure, and the server's
                // errorMsg text goes to the handler as the message object under code 10002.
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode")))
                {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                    return;
                }
                JSONArray jsonarray = jsonobject1.getJSONArray("addrInfos");
                if(jsonarray == null || jsonarray.length() == 0)
                {
                    activity.handler.sendEmptyMessage(10019);
                    return;
                }
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The Type from AddrInfoListType4 tells Gson what to build from the array.
                Type type = new AddrInfoListType4(this).getType();
                activity.addrInfoList = (List)gson.fromJson(jsonarray.toString(), type);
                Data adata[] = new Data[1];
                adata[0] = new Data("addrinfos", jsonarray.toString());
                // The cache is written before the default lookup, so it is stored even when no
                // default exists.
                PreferenceUtil.saveData(activity, adata);
                int i = 0;
                // Only the first entry with defaultInd "Y" is used, since the return below ends
                // the loop. With none, the code 10018 is sent.
                while(i < activity.addrInfoList.size()) 
                {
                    AddrInfo addrinfo = (AddrInfo)activity.addrInfoList.get(i);
                    if(org.apache.commons.lang3.StringUtils.equals("Y", addrinfo.defaultInd))
                    {
                        // Store the default address and put its house code into the saved user info
                        Data adata1[] = new Data[2];
                        adata1[0] = new Data("addrinfo", gson.toJson(addrinfo));
                        String s1 = PreferenceUtil.getString(activity, "userInfo");
                        // If the stored userInfo fails to parse, this empty object is what gets
                        // saved, as "{}".
                        JSONObject jsonobject3 = new JSONObject();
                        try
                        {
                            jsonobject3 = new JSONObject(s1);
                            jsonobject3.getJSONObject("customer").put("houseCode", addrinfo.houseCode);
                        }
                        catch(JSONException jsonexception1)
                        {
                            jsonexception1.printStackTrace();
                        }
                        adata1[1] = new Data("userInfo", jsonobject3.toString());
                        PreferenceUtil.saveData(activity, adata1);
                        // queryCommunity runs on this worker thread, and returning skips the 10018
                        // message.
                        activity.queryCommunity(addrinfo.commCode);
                        return;
                    }
                    i++;
                }
                activity.handler.sendEmptyMessage(10018);
            }
            catch(JSONException jsonexception)
            {
                // A missing key such as errorCode or addrInfos lands here as 10001, the same code
                // as a failed request.
                activity.handler.sendEmptyMessage(10001);
            }
        }

    }
