/*
 * Holds a message row's title, content, time and count texts and its unread layout, along with the
 * adapter passed in.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyMessageViewHolder {
	final MyMessageAdapter adapter;

	public MyMessageViewHolder(MyMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView titleText;
	public TextView contentText;
	public TextView timeText;
	public TextView countText;
	public RelativeLayout unreadLayout;

}
