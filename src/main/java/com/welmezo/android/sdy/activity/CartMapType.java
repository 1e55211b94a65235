/*
 * Gson type token for HashMap<String, Cart>, letting Gson rebuild a string-keyed map of carts from
 * JSON.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapType extends TypeToken<HashMap<String,Cart>> {
   final ShoppingConfirmActivity activity;

   CartMapType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
