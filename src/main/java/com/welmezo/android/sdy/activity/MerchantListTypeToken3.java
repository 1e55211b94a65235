/*
 * Gson type token for ArrayList<MerchantInfo>, so Gson can rebuild a merchant list with its
 * element type kept.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

/** 商家列表集合TypeToken */
class MerchantListTypeToken3 extends TypeToken<ArrayList<MerchantInfo>> {

    final TakeawaySellerActivity activity;
    
    MerchantListTypeToken3(TakeawaySellerActivity activity){
        this.activity = activity;
    }
    
}
