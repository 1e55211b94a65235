package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ShoppingReceiveAddrListType extends a_2<List<ReceiveAddrInfo>> {
   final ShoppingConfirmActivity activity;

   ShoppingReceiveAddrListType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
