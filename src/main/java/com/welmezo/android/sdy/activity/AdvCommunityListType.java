/*
 * Gson type token for List<AdvCommunity>; its getType() keeps the generic element type that a
 * plain class literal would lose.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AdvCommunity;

import java.util.List;

class AdvCommunityListType extends TypeToken<List<AdvCommunity>>{
	final SelectCommunityActivity activity;
	AdvCommunityListType(final SelectCommunityActivity activity) {
		this.activity=activity;
	}
}
