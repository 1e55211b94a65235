/*
 * Background thread that asks the platform API for the user's coupons and adds each usable one to
 * the activity's couponCount. It sends the request through ApiClient, checks the reply with
 * org.json, then converts the coupon array with Gson. Each early return, the normal end and the
 * JSONException handler all send message 10104 to the activity's handler, which rebuilds the
 * confirm list.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Coupon;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponLoadThread2 extends Thread {
    final TakeawayConfirmActivity activity;

    CouponLoadThread2(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        // loadUserId fills activity.userId before it goes into the request body.
        activity.loadUserId();
        try {
            json.put("userId", activity.userId);
            json.put("statusInd", "Y");
            String data = ApiClient.request(activity.context, "/api/platform.proc?", "queryUserCoupons", json.toString(), activity.handler, false);
            // An empty reply or the literal "error" counts as failure; the handler is notified and
            // the thread ends.
            if (org.apache.commons.lang3.StringUtils.isEmpty(data) || org.apache.commons.lang3.StringUtils.equals("error", data)) {
                activity.handler.sendEmptyMessage(10104);
                return;
            }
            JSONObject res = new JSONObject(data);
            // Any errorCode other than the expected one counts as failure; errorMsg is put in
            // msg.obj, though the 10104 branch of the confirm handler does not read it.
            if (!org.apache.commons.lang3.StringUtils.equals("00000000", res.getString("errorCode"))) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 10104;
                msg.obj = res.getString("errorMsg");
                activity.handler.sendMessage(msg);
                return;
            }
            JSONArray array = res.getJSONArray("couponList");
            // getJSONArray throws JSONException when couponList is absent, which the outer catch
            // handles; an empty array just notifies and stops.
            if (array == null || array.length() == 0) {
                activity.handler.sendEmptyMessage(10104);
                return;
            }
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new CouponListTypeToken2(this).getType();
            ArrayList<Coupon> coups = (ArrayList<Coupon>) gson.fromJson(array.toString(), type);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Count unused coupons of type "B" that are currently valid
            for (Coupon coup : coups) {
                if (org.apache.commons.lang3.StringUtils.equals(coup.useInd, "N") && org.apache.commons.lang3.StringUtils.equals(coup.couponType, "B")) {
                    // A coupon with any unparsable time ends with end = 0, so current <= end fails
                    // and it is not counted.
                    long start = 0;
                    long end;
                    try {
                        start = sdf.parse(coup.startTime).getTime();
                        end = sdf.parse(coup.endTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        end = 0;
                    }
                    long current = (new java.util.Date()).getTime();
                    // Both bounds are inclusive: with start 1000, end 2000 and current 2000
                    // (milliseconds), the coupon still counts.
                    if (start <= current && current <= end) {
                        // couponCount is only added to, never reset here, so it must hold the
                        // wanted base value before the thread runs.
                        activity.couponCount ++;
                    }
                }
            }
            activity.handler.sendEmptyMessage(10104);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10104);
        }
    }    
}
