/*
 * Captures List<ReceiveAddrInfo> so Gson can parse an address list; it holds the address query
 * thread that creates it.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListTypeToken4 extends com.google.gson.reflect.TypeToken<List<ReceiveAddrInfo>> {
    final ReceiveAddrQueryThread thread;
    
    ReceiveAddrListTypeToken4(ReceiveAddrQueryThread thread) {
        super();
        this.thread = thread;
    }
}
