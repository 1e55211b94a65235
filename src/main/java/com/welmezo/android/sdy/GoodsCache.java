/*
 * Keeps goods JSON strings keyed by merchant code in one HashMap, and every access is synchronized
 * on the cache, so callers on different threads go through one lock.
 */
package com.welmezo.android.sdy;

import java.util.HashMap;
import java.util.Map;

// goods list JSON per merchant code
public class GoodsCache {

	private final Map<String, String> goods = new HashMap<String, String>();

	public synchronized String getGoodsJson(String merchantCode) {
		String json = goods.get(merchantCode);
		// A missing code, or one stored with null, yields an empty string rather than null.
		return json == null ? "" : json;
	}

	public synchronized void put(String merchantCode, String json) {
		goods.put(merchantCode, json);
	}

	public synchronized void remove(String merchantCode) {
		goods.remove(merchantCode);
	}
}
