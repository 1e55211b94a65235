/*
 * Wraps one private SharedPreferences file for string storage: single and batch writes, reads that
 * default to an empty string, and a clear. Two helpers keep JSON in those strings, a code-to-label
 * lookup table and a history list without duplicates whose newest value is last; getMetaValue
 * reads manifest meta-data instead. A null context falls back to the context saved by init, so
 * init must run first for that to work.
 */
package com.welmezo.android.sdy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welmezo.android.sdy.common.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtil {

	private static final String PREF_NAME = "sdy_preferences";

	private static Context appContext;

	public static void init(Context context) {
		// The application context is kept so the static field does not hold an Activity.
		appContext = context.getApplicationContext();
	}

	private static SharedPreferences prefs(Context context) {
		if (context == null) {
			context = appContext;
		}
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void saveData(Context context, Data... datas) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (Data data : datas) {
			editor.putString(data.name, data.value);
		}
		// commit writes synchronously and applies all entries of the batch in one write.
		editor.commit();
	}

	public static void putPref(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void clearData(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Any meta-data type is turned into text: an integer 5 becomes "5".
			if (info.metaData != null && info.metaData.get(name) != null) {
				return String.valueOf(info.metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	// dictionary JSON: [{"id":{"id":code},"name":label}]
	public static String getDictValue(Context context, String dict, String code) {
		try {
			JSONArray array = new JSONArray(getString(context, dict));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// getString converts numbers, so a code stored as 3 matches the string "3".
				if (item.getJSONObject("id").getString("id").equals(code)) {
					return item.getString("name");
				}
			}
		} catch (JSONException e) {
			// A missing or malformed dictionary, or an entry lacking id or name, ends the search
			// with an empty string.
			e.printStackTrace();
		}
		return "";
	}

	// string history, stored as a JSON array
	public static String[] readStringArray(Context context, String key) {
		try {
			JSONArray array = new JSONArray(getString(context, key));
			String[] values = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				values[i] = array.getString(i);
			}
			return values;
		} catch (JSONException e) {
			// An absent key reads as an empty string, which is not valid JSON, so a new history
			// starts here as an empty array.
			return new String[] {};
		}
	}

	public static void appendValue(Context context, String value, String key) {
		String[] values = readStringArray(context, key);
		JSONArray array = new JSONArray();
		for (String v : values) {
			// Example: history [a, b, c] and value b become [a, c, b]; the old copy is dropped and
			// the value appended last.
			if (!v.equals(value)) {
				array.put(v);
			}
		}
		array.put(value);
		putPref(context, key, array.toString());
	}
}
