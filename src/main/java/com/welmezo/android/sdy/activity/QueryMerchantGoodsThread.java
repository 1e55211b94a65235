/*
 * Fetches the merchant's goods with queryMerchantGoods, using the merchantCode set by
 * ProductSelectHandler and the user id from loadUserInfo. The nested goods object of each
 * goodsList entry is parsed with Gson and added to activity.goodsList, and then 10078 asks the
 * handler to render the list. An empty list posts 10079, a refused reply posts 10002, and no reply
 * or bad JSON posts 10001.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Goods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryMerchantGoodsThread extends Thread {
    final AdminRepairProductSelectActivity activity;

    QueryMerchantGoodsThread(AdminRepairProductSelectActivity adminrepairproductselectactivity) {
        activity = adminrepairproductselectactivity;
    }

    @Override
    public void run() {
        JSONObject jsonobject = new JSONObject();
        activity.loadUserInfo();
        try {
            jsonobject.put("merchantCode", activity.merchantCode);
            jsonobject.put("userId", activity.userId);
            String s = ApiClient.request(activity, "/api/platform.proc?", "queryMerchantGoods", jsonobject.toString(), activity.handler, true);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(s) && !org.apache.commons.lang3.StringUtils.equals("error", s)) {
                JSONObject jsonobject1 = new JSONObject(s);
                if(!org.apache.commons.lang3.StringUtils.equals("00000000", jsonobject1.getString("errorCode"))) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 10002;
                    message.obj = jsonobject1.getString("errorMsg");
                    activity.handler.sendMessage(message);
                }
                else {
                    // getJSONArray throws when goodsList is missing, which ends as 10001.
                    JSONArray jsonarray = jsonobject1.getJSONArray("goodsList");
                    if(jsonarray != null && jsonarray.length() != 0) {
                        com.google.gson.Gson parser = new com.google.gson.Gson();
                        // The list is cleared only when the new one is non-empty, so an empty
                        // reply leaves the old rows in place.
                        activity.goodsList.clear();
                        for(int i = 0; i < jsonarray.length(); i++) {
                            // An entry without a goods object throws partway through, leaving
                            // goodsList with only the entries parsed so far, and 10001 is posted.
                            JSONObject jsonobject2 = jsonarray.getJSONObject(i).getJSONObject("goods");
                            Goods goods1 = (Goods)parser.fromJson(jsonobject2.toString(), Goods.class);
                            activity.goodsList.add(goods1);
                        }

                        activity.handler.sendEmptyMessage(10078);
                    }
                    else {
                        activity.handler.sendEmptyMessage(10079);
                    }
                }
            }
            else {
                activity.handler.sendEmptyMessage(10001);
            }
        }
        catch(JSONException jsonexception) {
            activity.handler.sendEmptyMessage(10001);
        }
    }
}
