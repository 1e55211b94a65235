/*
 * Gson type token for List<ReceiveAddrInfo>; LoadAddressThread uses it to decode the addressList
 * array into activity.receiveAddrList.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrLoadType extends TypeToken<List<ReceiveAddrInfo>> {
   final LoadAddressThread loader;

   ReceiveAddrLoadType(LoadAddressThread loadAddressThread) {
      this.loader = loadAddressThread;
   }
}
