/*
 * Supplies Gson the ArrayList<MerchantInfo> type for parsing a cached page on pull-up.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.MerchantInfo;

import java.util.ArrayList;

class PullRefreshTypeToken extends TypeToken<ArrayList<MerchantInfo>>{};
