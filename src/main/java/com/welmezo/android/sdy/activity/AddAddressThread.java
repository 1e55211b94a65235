/*
 * Background thread that builds a new receive address from the confirmation screen's fields, sends
 * it to the platform API as a receiveAddrMag request, and reports the outcome to the activity's
 * handler. The activity's city, district, addrLine, latitude and longitude must be set before the
 * thread starts. loadUserId runs first so that userId is current. Three results are possible:
 * 10021 on success, 10002 carrying the server's errorMsg, and 10001 for an empty reply, an "error"
 * reply or unparseable JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AddAddressThread extends Thread {
   final ShoppingConfirmActivity activity;

   AddAddressThread(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void run() {
      JSONObject jobj=new JSONObject();
      activity.loadUserId();
      try{
         jobj.put("stateName","江苏省");
         jobj.put("cityName",activity.city);
         jobj.put("district",activity.district);
         jobj.put("addressLine",activity.addrLine);
         jobj.put("addressLineDetail",activity.addressDetailEdit.getText().toString());
         jobj.put("latitude",activity.latitude);
         jobj.put("longitude",activity.longitude);
         jobj.put("userId",activity.userId);
         // operType A and defaultInd Y are fixed, so every address sent from here is submitted
         // flagged as the default.
         jobj.put("operType","A");
         jobj.put("defaultInd","Y");
         String reply=ApiClient.request(activity,"/api/platform.proc?", "receiveAddrMag",jobj.toString(),activity.handler,false);

         if (!StringUtils.isEmpty(reply) && !StringUtils.equals("error",reply)) {
            JSONObject retMsg=new JSONObject(reply);
            // Any errorCode other than 00000000 counts as a failure, and its errorMsg is shown
            // through the handler's toast.
            if(!StringUtils.equals("00000000",retMsg.getString("errorCode"))){
               Message msg=activity.handler.obtainMessage();
               msg.what=10002;
               msg.obj=retMsg.getString("errorMsg");
               activity.handler.sendMessage(msg);
            }else{
               activity.handler.sendEmptyMessage(10021);
            }

         }else{
            activity.handler.sendEmptyMessage(10001);
         }
      }catch(JSONException e){
         activity.handler.sendEmptyMessage(10001);
      }
   }
}
