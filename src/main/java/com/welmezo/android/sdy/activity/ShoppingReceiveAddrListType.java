package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ShoppingReceiveAddrListType extends TypeToken<List<ReceiveAddrInfo>> {
   final ShoppingConfirmActivity activity;

   ShoppingReceiveAddrListType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
