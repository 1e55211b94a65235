/*
 * Gson type token for List<OrderGoodsBeanList>, used by RefundOrderLoadThread to parse the
 * orderGoodsBeanList array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

/** 集合TypeToken */
class OrderGoodsListTypeToken extends TypeToken<List<OrderGoodsBeanList>> {
    final RefundOrderLoadThread owner;

    OrderGoodsListTypeToken(RefundOrderLoadThread owner) {
        this.owner = owner;
    }
}
