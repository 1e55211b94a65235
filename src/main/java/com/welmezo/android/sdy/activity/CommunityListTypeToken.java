/*
 * Captures List<AdvCommunity> in a TypeToken subclass so Gson can parse a JSON array of
 * communities and keep the element type.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AdvCommunity;

import java.util.List;

class CommunityListTypeToken extends TypeToken<List<AdvCommunity>> {
	final SwitchCommunityActivity activity;

	CommunityListTypeToken(final SwitchCommunityActivity activity) {
		this.activity = activity;
	}
}
