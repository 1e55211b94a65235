/*
 * Used by QueryReceiveAddrsThread, which passes getType() to Gson so that each array element is
 * built as a ReceiveAddrInfo.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.List;

// Captures the generic type List<ReceiveAddrInfo> for JSON parsing
class ReceiveAddrListType2 extends com.google.gson.reflect.TypeToken<List<ReceiveAddrInfo>>
    {

        final QueryReceiveAddrsThread thread;

        ReceiveAddrListType2(QueryReceiveAddrsThread queryreceiveaddrsthread)
        {
            thread = queryreceiveaddrsthread;
        }
    }
