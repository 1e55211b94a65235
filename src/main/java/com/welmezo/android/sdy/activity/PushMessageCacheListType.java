/*
 * Gives Gson the element type ArrayList<PushMessage> when a cached page string is parsed back into
 * messages; the listener argument is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.PushMessage;

import java.util.ArrayList;

class PushMessageCacheListType extends TypeToken<ArrayList<PushMessage>> {

	final PushMessageRefreshListener loadThread;
	
	PushMessageCacheListType(PushMessageRefreshListener parentThread) {
		this.loadThread = parentThread;
	}
}
