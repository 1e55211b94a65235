/*
 * Gson TypeToken subclass whose getType() yields List<AddrInfo>, letting Gson decode a JSON array
 * into that generic list despite type erasure.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class AddrInfoListType2 extends TypeToken<List<AddrInfo>> {
   final ShoppingConfirmActivity activity;

   AddrInfoListType2(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
