package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrLoadType extends a_2<List<ReceiveAddrInfo>> {
   final LoadAddressThread loader;

   ReceiveAddrLoadType(LoadAddressThread loadAddressThread) {
      this.loader = loadAddressThread;
   }
}
