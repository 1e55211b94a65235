/*
 * Fetches the user's coupons on a background thread and reports the outcome to the activity's
 * handler as message codes. It posts queryUserCoupons with the userId. A failed call or a JSON
 * error gives 10001, a non-zero errorCode gives 10002 carrying errorMsg, and an empty list gives
 * 10103. Otherwise Gson builds Coupon objects. When from is "myself", the whole list replaces
 * couponList; any other caller keeps only coupons usable now and appends them to couponList. The
 * thread ends with 10110 when couponList is empty and 10104 otherwise.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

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

/**
 * 优惠券加载线程
 */
class CouponLoadThread3 extends Thread {
    final MyCouponActivity couponActivity;

    CouponLoadThread3(MyCouponActivity activity) {
        couponActivity = activity;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        // loadUserId must run first so that userId is filled before it goes into the request body.
        couponActivity.loadUserId();
        try {
            data.put("userId", couponActivity.userId);

            String result = ApiClient.request(couponActivity, "/api/platform.proc?", "queryUserCoupons", data.toString(), couponActivity.handler,false);

            // An empty reply and the literal text error both count as a failed call.
            if (StringUtils.isEmpty(result) || StringUtils.equals("error", result)) {
                couponActivity.handler.sendEmptyMessage(10001);
            }else{
                JSONObject json = new JSONObject(result);
                String errorCode = json.getString("errorCode");

                // Any errorCode other than 00000000 is a refusal from the server; its errorMsg is
                // passed on in msg.obj and the thread stops.
                if (!StringUtils.equals("00000000", errorCode)) {
                    Message msg = couponActivity.handler.obtainMessage();
                    msg.what = 10002;
                    msg.obj = json.getString("errorMsg");
                    couponActivity.handler.sendMessage(msg);
                    return ;
                }

                JSONArray resultArray = json.getJSONArray("couponList");

                if(resultArray == null || resultArray.length() == 0){
                	couponActivity.handler.sendEmptyMessage(10103);
                }else{
                	com.google.gson.Gson gson = new com.google.gson.Gson();
                	// The subclass keeps the ArrayList<Coupon> type argument at runtime, which
                	// Gson needs in order to build Coupon elements rather than generic maps.
                	Type type = new CouponListTypeToken3(this).getType();
                    ArrayList<Coupon> couponList2 = (ArrayList<Coupon>) gson.fromJson(resultArray.toString(), type);
                    
                    // StringUtils.equals accepts a null from, which then takes the filtering
                    // branch.
                    if(StringUtils.equals("myself", couponActivity.from)){
                    	couponActivity.couponList = couponList2;
                    }else{
                    	SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long startTime = 0;
                        long endTime = 0;
                        
                        // now is taken once, so every coupon is tested against the same instant.
                        long date = new Date().getTime();
                        
                        for(Coupon coupon : couponList2){
                        	
                        	// startTime and endTime are declared outside the loop. When a coupon's
                        	// date fails to parse, it is tested with the previous coupon's value
                        	// for that bound, or 0 for the first coupon.
                        	try {
                                startTime = s.parse(coupon.startTime).getTime();
                                endTime = s.parse(coupon.endTime).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        	
                        	//未使用 判断支出的优惠券 已经过期
                        	if(StringUtils.equals(coupon.useInd, "N") && StringUtils.equals(coupon.couponType, couponActivity.couponType) && (startTime<=date && date<=endTime)){
                                // A coupon is kept when it is unused, has the requested couponType
                                // and lies inside the inclusive window.
                                couponActivity.couponList.add(coupon);
                        	}
                        	// For a request of type C, coupons of type E with statusInd Y are also
                        	// kept, whatever their dates or used flag. The first test needs equal
                        	// types, so no coupon passes both tests and none is added twice.
                        	if(couponActivity.couponType.equals("C") && coupon.couponType.equals("E") && coupon.statusInd.equals("Y")){
                        		couponActivity.couponList.add(coupon);
                        	}
                        }
                        
                    }
                    // In the filtering branch, this count includes anything couponList already
                    // held before this load.
                    if(couponActivity.couponList.size() == 0||couponActivity.couponList.isEmpty()){
                    	couponActivity.handler.sendEmptyMessage(10110);
                    }else{
                    	couponActivity.handler.sendEmptyMessage(10104);
                    }
                }
            }
        } catch (JSONException e) {
            couponActivity.handler.sendEmptyMessage(10001);
        }
    }

}
