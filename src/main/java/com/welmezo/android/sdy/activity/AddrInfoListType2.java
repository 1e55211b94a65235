package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrInfoListType2 extends a_2<List<AddrInfo>> {
   final ShoppingConfirmActivity activity;

   AddrInfoListType2(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
