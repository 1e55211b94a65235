/*
 * Captures the generic type List<ReceiveAddrInfo> so Gson can turn a JSON array into delivery
 * address objects.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListTypeToken extends com.google.gson.reflect.TypeToken<List<ReceiveAddrInfo>> {
    final TakeawayConfirmActivity activity;

    ReceiveAddrListTypeToken(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }
}
