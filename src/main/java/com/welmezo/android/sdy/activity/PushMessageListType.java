/*
 * Supplies the ArrayList<PushMessage> generic type so Gson builds PushMessage objects from a
 * freshly loaded page; the thread argument is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.PushMessage;

import java.util.ArrayList;

class PushMessageListType extends TypeToken<ArrayList<PushMessage>> {

	final PushMessageLoadThread loadThread;
	
	PushMessageListType(PushMessageLoadThread loadThread) {
		this.loadThread = loadThread;
	}
}
