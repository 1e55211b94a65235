/*
 * Subclassing TypeToken keeps the List<AdvCommunity> type argument at runtime, so Gson can parse a
 * JSON array into that list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AdvCommunity;

import java.util.List;

class AddrCommunityListTypeToken extends TypeToken<List<AdvCommunity>> {
	final AddrSelectCommunityActivity activity;

	AddrCommunityListTypeToken(final AddrSelectCommunityActivity activity) {
		this.activity = activity;
	}
}
