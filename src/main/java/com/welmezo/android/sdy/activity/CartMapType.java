package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Cart;

import java.util.HashMap;

class CartMapType extends a_2<HashMap<String,Cart>> {
   final ShoppingConfirmActivity activity;

   CartMapType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
