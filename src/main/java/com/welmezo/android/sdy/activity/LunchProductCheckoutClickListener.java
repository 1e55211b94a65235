/*
 * Checkout button handler. During open hours it marks every goods entry in every merchant cart as
 * selected, stores the whole cart map as JSON in preferences under takeaway_cart, and opens the
 * takeaway confirmation screen. Outside open hours it only shows a short toast that gives the
 * shop's open start and end times.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.Iterator;
import java.util.Map;

class LunchProductCheckoutClickListener implements View.OnClickListener {

    final LunchProductActivity activity;

    LunchProductCheckoutClickListener(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isWithinOpenHours()) {
            com.google.gson.Gson gsonBuilder = new com.google.gson.Gson();
            // Walks each merchant Cart and each GoodsInfo in its goodsMap. An empty cartMap skips
            // the loop and serializes as {}.
            Iterator it = activity.cartMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                Cart item = (Cart) pairs.getValue();
                Iterator itPairs = item.goodsMap.entrySet().iterator();
                while (itPairs.hasNext()) {
                    Map.Entry gPairs = (Map.Entry) itPairs.next();
                    GoodsInfo goods = (GoodsInfo) gPairs.getValue();
                    goods.isSelected = true;
                }
            }
            String jsonStr = gsonBuilder.toJson(activity.cartMap);
            Data[] values = new Data[1];
            values[0] = new Data("takeaway_cart", jsonStr);
            Intent intent = new Intent(activity.context, TakeawayConfirmActivity.class);
            // The cart is written to preferences before the confirmation screen is started.
            PreferenceUtil.saveData(activity.context, values);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.context, "店铺已打烊，请在" + activity.merchantInfo.deliverySet.openStartTime + "-" + activity.merchantInfo.deliverySet.openEndTime + "下单", Toast.LENGTH_SHORT).show();
        }
    }

}
