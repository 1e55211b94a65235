/*
 * Gson type token for HashMap<String, Cart>. Subclassing keeps the generic type at runtime, so
 * Gson can rebuild a string-keyed map of carts.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

/** 购物车集合映射TypeToken */
class CartMapTypeToken7 extends TypeToken<HashMap<String,Cart>> {

    final TakeawaySellerActivity activity;
    
    CartMapTypeToken7(TakeawaySellerActivity activity){
        this.activity = activity;
    }
    
}
