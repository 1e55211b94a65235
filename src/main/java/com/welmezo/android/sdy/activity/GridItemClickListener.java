/*
 * Turns a tap on a grid cell into handler message 2000, with the cell's tag as obj.
 * LaundryNewHomeHandler casts that obj to JSONObject, so the tag must be one.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;
import android.view.View;

class GridItemClickListener implements View.OnClickListener {

	final LaundryNewHomeActivity$GridViewAdapter adapter;
	
	GridItemClickListener(LaundryNewHomeActivity$GridViewAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		Message message = adapter.activity.handler.obtainMessage();
		message.obj = view.getTag();
		message.what = 2000;
		adapter.activity.handler.sendMessage(message);
	}
}
