/*
 * Captures the generic type List<AddrInfo> so Gson can turn a JSON array into a typed address
 * list.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

/**
 * Anonymous-style subclass whose only job is to fix the type argument; the activity reference is
 * stored but never read here.
 */
class AddrListTypeToken extends com.google.gson.reflect.TypeToken<List<AddrInfo>> {
    final TakeawayConfirmActivity activity;

    AddrListTypeToken(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }
}
