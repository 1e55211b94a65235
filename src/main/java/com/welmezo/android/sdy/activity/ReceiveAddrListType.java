/*
 * Gson type token for List<ReceiveAddrInfo>, letting Gson decode a JSON array of receive addresses
 * into that typed list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListType extends TypeToken<List<ReceiveAddrInfo>> {
   final ShoppingConfirmActivity activity;

   ReceiveAddrListType(ShoppingConfirmActivity shoppingConfirmActivity) {
      this.activity = shoppingConfirmActivity;
   }
}
