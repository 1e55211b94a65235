/*
 * Background thread that requests the user's coupons with statusInd Y and adds the usable ones to
 * the activity's couponCount. Every path sends 10104, including a network failure, a server error
 * and a JSON exception. In the handler, 10104 replaces the goods list adapter, so that rebuild
 * always follows the count update. On a server error the message also carries errorMsg as its obj.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Coupon;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponLoadThread extends Thread {
   final ShoppingConfirmActivity activity;

   CouponLoadThread(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }

   @Override
   public void run() {
      JSONObject jobj=new JSONObject();
      activity.loadUserId();
      try{
         jobj.put("userId",activity.userId);
         jobj.put("statusInd","Y");
         String reply= ApiClient.request(activity.context, "/api/platform.proc?", "queryUserCoupons",jobj.toString(),activity.handler,false);
         if (!StringUtils.isEmpty(reply) && !StringUtils.equals("error",reply)) {
            JSONObject retMsg=new JSONObject(reply);
            if(!StringUtils.equals("00000000",retMsg.getString("errorCode"))){
               Message msg=activity.handler.obtainMessage();
               msg.what=10104;
               msg.obj=retMsg.getString("errorMsg");
               activity.handler.sendMessage(msg);
            }else{
               // A missing couponList throws JSONException, and an empty one skips counting; both
               // still end in 10104.
               JSONArray couponArr=retMsg.getJSONArray("couponList");
               if(couponArr!=null&&couponArr.length()!=0){
                  Gson gson=new Gson();
                  Type couponListType=new CouponListType(this).getType();
                  ArrayList<Coupon> couponList=(ArrayList<Coupon>)gson.fromJson(couponArr.toString(),couponListType);
                  // startTime and endTime are parsed in the yyyy-MM-dd HH:mm:ss pattern. A
                  // ParseException is only printed and does not stop the loop.
                  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                  for(Coupon coupon:couponList){
                     // Only coupons with useInd N and couponType A are examined. Of those, ones
                     // with statusInd Y increment couponCount. For example, two unused type A
                     // coupons with statusInd Y and one type B coupon add 2.
                     if(StringUtils.equals(coupon.useInd,"N")&&StringUtils.equals(coupon.couponType,"A")){
                        try {
                           simpleDateFormat.parse(coupon.startTime).getTime();
                           simpleDateFormat.parse(coupon.endTime).getTime();
                        } catch (ParseException e) {
                           e.printStackTrace();
                        }
                        new Date().getTime();
                        if(coupon.useInd.equals("N")&&coupon.statusInd.equals("Y")){
                           // couponCount is incremented, never reset here, so each run adds to the
                           // value the activity already holds.
                           activity.couponCount++;
                        }
                     }
                  }
                  activity.handler.sendEmptyMessage(10104);
               }else{
                  activity.handler.sendEmptyMessage(10104);
               }
            }
         }else{
            activity.handler.sendEmptyMessage(10104);
         }
      }catch(JSONException e){
         activity.handler.sendEmptyMessage(10104);
      }
   }
}
