/*
 * Captures the same List<ReceiveAddrInfo> type as ReceiveAddrListTypeToken, for Gson
 * deserialization from the confirm screen.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrTypeToken2 extends com.google.gson.reflect.TypeToken<List<ReceiveAddrInfo>> {
    final TakeawayConfirmActivity activity;

    ReceiveAddrTypeToken2(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }
}
