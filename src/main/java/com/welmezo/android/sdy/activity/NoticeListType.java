/*
 * Gson type token that captures ArrayList<Notice>, so a JSON array of notices can be read into a
 * typed list.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Notice;

import java.util.ArrayList;

class NoticeListType extends TypeToken<ArrayList<Notice>> {

	final PropertyManagementActivity activity;
	
	NoticeListType(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}
}
