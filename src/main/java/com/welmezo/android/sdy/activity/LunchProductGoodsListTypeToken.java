/*
 * Captures ArrayList<GoodsInfo> as a Gson type; the goods load thread uses it to turn the
 * goodsList JSON array into activity.allGoods.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.GoodsInfo;

import java.util.ArrayList;

class LunchProductGoodsListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<GoodsInfo>> {

    final LunchProductGoodsLoadThread loader;

    LunchProductGoodsListTypeToken(LunchProductGoodsLoadThread loader) {
        super();
        this.loader = loader;
    }

}
