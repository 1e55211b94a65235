/*
 * Used by QueryAddrInfosThread, which passes getType() to Gson so that each element is built as an
 * AddrInfo and not as a generic map.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.common.AddrInfo;

import java.util.List;

// Captures the generic type List<AddrInfo> for JSON parsing
class AddrInfoListType4 extends com.google.gson.reflect.TypeToken<List<AddrInfo>>
    {

        final QueryAddrInfosThread thread;

        AddrInfoListType4(QueryAddrInfosThread queryaddrinfosthread)
        {
            thread = queryaddrinfosthread;
        }
    }
