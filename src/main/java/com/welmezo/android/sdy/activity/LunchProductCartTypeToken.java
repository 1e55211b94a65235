/*
 * Captures HashMap<String, Cart> as a Gson type so a JSON cart map can be deserialized with its
 * generic arguments.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class LunchProductCartTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Cart>> {

    final LunchProductActivity activity;

    LunchProductCartTypeToken(LunchProductActivity activity) {
        super();
        this.activity = activity;
    }

}
