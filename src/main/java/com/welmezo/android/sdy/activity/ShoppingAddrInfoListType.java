/*
 * Gson type token for List<AddrInfo>, so getType() returns the full generic type Gson needs to
 * decode a JSON array of AddrInfo.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

class ShoppingAddrInfoListType extends TypeToken<List<AddrInfo>> {
   final ShoppingConfirmActivity activity;

   ShoppingAddrInfoListType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
