/*
 * Gson type token for List<Goods>, used by RefundOrderLoadThread to parse the goodsList array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Goods;

import java.util.List;

/** 集合TypeToken */
class GoodsListTypeToken5 extends TypeToken<List<Goods>> {
    final RefundOrderLoadThread owner;

    GoodsListTypeToken5(RefundOrderLoadThread owner) {
        this.owner = owner;
    }
}
