package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListType extends a_2<List<ReceiveAddrInfo>> {
   final ShoppingConfirmActivity activity;

   ReceiveAddrListType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
