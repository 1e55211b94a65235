/*
 * Background thread that fetches the user's saved receive addresses, keeps them in the activity's
 * receiveAddrList, and stores them in preferences. The whole array is saved under
 * receiveAddrinfos, and the first default address under receiveAddrinfo. Whether or not addresses
 * came back, a successful reply ends in 10018, which makes the handler run checkAddressSaved.
 * Server errors send 10002 with errorMsg, and network or JSON failures send 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadAddressThread extends Thread {
   final ShoppingConfirmActivity activity;

   LoadAddressThread(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void run() {
      activity.loadUserId();
      JSONObject jobj=new JSONObject();
      try{
         jobj.put("userId",activity.userId);
         String reply= ApiClient.request(activity,"/api/platform.proc?", "queryReceiveAddrs",jobj.toString(),activity.handler,true);
         if (!StringUtils.isEmpty(reply) && !StringUtils.equals("error",reply)) {
            JSONObject retMsg=new JSONObject(reply);
            if(!StringUtils.equals("00000000",retMsg.getString("errorCode"))){
               Message msg=activity.handler.obtainMessage();
               msg.what=10002;
               msg.obj=retMsg.getString("errorMsg");
               activity.handler.sendMessage(msg);
            }else{
               JSONArray addrArr=null;
               // addressList is optional. When it is absent, addrArr stays null and the empty-list
               // path runs instead of throwing.
               if(retMsg.has("addressList")){
                  addrArr=retMsg.getJSONArray("addressList");
               }
               if(addrArr!=null&&addrArr.length()!=0){
                  Gson gson=new Gson();
                  Type addrListType=new ReceiveAddrLoadType(this).getType();
                  activity.receiveAddrList=(List<ReceiveAddrInfo>)gson.fromJson(addrArr.toString(),addrListType);
                  Data[] data=new Data[]{new Data("receiveAddrinfos",addrArr.toString())};
                  PreferenceUtil.saveData(activity, data);
                  // Only the first entry with defaultInd Y is saved. If none is marked default,
                  // receiveAddrinfo is not written by this run.
                  for(int i=0;i<activity.receiveAddrList.size();i++){
                     ReceiveAddrInfo addrInfo=activity.receiveAddrList.get(i);
                     if(StringUtils.equals("Y",addrInfo.defaultInd)){
                        data=new Data[]{new Data("receiveAddrinfo",gson.toJson(addrInfo))};
                        PreferenceUtil.saveData(activity, data);
                        break;
                     }
                  }
               }else{
                  // An empty list leaves receiveAddrList unchanged and sends 10106 followed by
                  // 10018. Both go to the same handler branch, so checkAddressSaved runs twice.
                  activity.handler.sendEmptyMessage(10106);
               }
               activity.handler.sendEmptyMessage(10018);
            }
         }else{
            activity.handler.sendEmptyMessage(10001);
         }
      }catch(JSONException e){
         activity.handler.sendEmptyMessage(10001);
      }
   }
}
