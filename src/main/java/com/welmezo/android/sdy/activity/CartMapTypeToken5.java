/*
 * Captures the generic type HashMap<String, Cart> so Gson can restore a cart map keyed by string
 * from JSON.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapTypeToken5 extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {
    final TakeawayConfirmActivity activity;

    CartMapTypeToken5(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }
}
