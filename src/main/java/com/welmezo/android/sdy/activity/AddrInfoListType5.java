/*
 * Subclassing TypeToken keeps the generic argument ArrayList<AddrInfo> available at runtime, so
 * Gson can deserialize a JSON array into typed addresses.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

class AddrInfoListType5 extends TypeToken<ArrayList<AddrInfo>> {

	final PropertyManagementActivity activity;

	AddrInfoListType5(PropertyManagementActivity propertymanagementactivity) {
		activity = propertymanagementactivity;
	}
}
