/*
 * Main-thread handler for LaundryHomeActivity. It shows toasts for network errors, server messages
 * and the unavailable service. Code 10090 builds the categories from the JSONArray in msg.obj.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

class LaundryHandler extends Handler {

	final LaundryHomeActivity activity;

	LaundryHandler(LaundryHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;
		case 10002:
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 10089:
			Toast.makeText(activity, "洗衣功能目前不可用,请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		case 10090:
			try {
				activity.loadCategories((JSONArray) message.obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The adapter is notified even when loadCategories throws.
			activity.clothesAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
	}
}
