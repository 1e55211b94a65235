/*
 * Captures ArrayList<PushMessage> as a runtime Type for Gson, which needs a TypeToken subclass to
 * keep the generic argument.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.PushMessage;

import java.util.ArrayList;

class PushMessageListTypeToken extends TypeToken<ArrayList<PushMessage>> {

	final MyMessageActivity activity;

	PushMessageListTypeToken(MyMessageActivity activity) {
		this.activity = activity;
	}
}
