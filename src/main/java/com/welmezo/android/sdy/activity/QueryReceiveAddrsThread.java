/*
 * Fetches the current user's receiving addresses. It replaces activity.receiveAddrList, stores the
 * raw array under "receiveAddrinfos" and saves the first default entry under "receiveAddrinfo".
 * Failures send 10001 or 10002 and stop. Otherwise it always finishes with 10018 so that the
 * handler redraws the list, after first sending 10019 if the result was empty.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryReceiveAddrsThread extends Thread
{

        final ManageAddressActivity activity;

        QueryReceiveAddrsThread(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void run()
        {
            activity.loadUserId();
            JSONObject jsonobject = new JSONObject();
            try
            {
                jsonobject.put("userId", activity.userId);
                String s = ApiClient.request(activity, "/api/platform.proc?", "queryReceiveAddrs", jsonobject.toString(), activity.handler, false);
                if(org.apache.commons.lang3.StringUtils.isEmpty(s) || org.apache.commons.lang3.StringUtils.equals("error", s))
                {
                    activity.handler.sendEmptyMessage(10001);
                    return;
                }
                JSONObject jsonobject1 = new JSONObject(s);
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode")))
                {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                    return;
                }
                JSONArray jsonarray;
                // A response without an addressList key is treated the same as an empty list
                // rather than raising an exception.
                if(jsonobject1.has("addressList"))
                    jsonarray = jsonobject1.getJSONArray("addressList");
                else
                    jsonarray = null;
                if(jsonarray != null && jsonarray.length() != 0)
                {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Type type = new ReceiveAddrListType2(this).getType();
                    // The list is replaced as a whole; when the result is empty this line is
                    // skipped and the previous list stays in place.
                    activity.receiveAddrList = (List)gson.fromJson(jsonarray.toString(), type);
                    Data adata[] = new Data[1];
                    adata[0] = new Data("receiveAddrinfos", jsonarray.toString());
                    PreferenceUtil.saveData(activity, adata);
                    int i = 0;
                    // The loop stops at the first entry whose defaultInd is "Y"; if there is none,
                    // the previously stored "receiveAddrinfo" is left untouched.
                    while(i < activity.receiveAddrList.size()) 
                    {
                        ReceiveAddrInfo receiveaddrinfo = (ReceiveAddrInfo)activity.receiveAddrList.get(i);
                        if(org.apache.commons.lang3.StringUtils.equals("Y", receiveaddrinfo.defaultInd))
                        {
                            Data adata1[] = new Data[1];
                            adata1[0] = new Data("receiveAddrinfo", gson.toJson(receiveaddrinfo));
                            PreferenceUtil.saveData(activity, adata1);
                            break;
                        }
                        i++;
                    }
                } else
                {
                    // After 10019 execution continues, so the redraw below shows whatever
                    // receiveAddrList held before this query.
                    activity.handler.sendEmptyMessage(10019);
                }
                // Sent on both the empty and the non-empty paths, so the list view is refreshed
                // after every successful response.
                activity.handler.sendEmptyMessage(10018);
            }
            catch(JSONException jsonexception)
            {
                // Malformed JSON or a missing errorCode field is reported the same way as a
                // network failure.
                activity.handler.sendEmptyMessage(10001);
            }
        }

    }
