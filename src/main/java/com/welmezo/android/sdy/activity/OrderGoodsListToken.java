/*
 * Subclass of Gson's TypeToken that captures List<OrderGoodsBeanList>, so Gson can deserialize a
 * typed list of order goods.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.OrderGoodsBeanList;

import java.util.List;

class OrderGoodsListToken extends com.google.gson.reflect.TypeToken<List<OrderGoodsBeanList>> {
    final LoadOrderDetailThread owner;

    OrderGoodsListToken(LoadOrderDetailThread linearthread) {
        super();

        owner = linearthread;
    }
}
