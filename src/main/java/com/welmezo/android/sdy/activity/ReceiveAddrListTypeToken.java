package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

class ReceiveAddrListTypeToken extends com.b.a.c.a_2<List<ReceiveAddrInfo>> {
    final TakeawayConfirmActivity activity;

    ReceiveAddrListTypeToken(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }
}
