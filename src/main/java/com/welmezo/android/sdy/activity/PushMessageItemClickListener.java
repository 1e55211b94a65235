/*
 * Opens MyMessageDetailActivity for the tapped message, passing the PushMessage itself as the
 * "message" extra.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmezo.android.sdy.common.PushMessage;

class PushMessageItemClickListener implements AdapterView.OnItemClickListener {

	final MyMessageActivity activity;
	
	PushMessageItemClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list position is one ahead of the messageList index, so position 1 reads index 0.
		PushMessage pushMessage = activity.messageList.get(arg2-1);
		
		Intent intent = new Intent(activity, MyMessageDetailActivity.class);
		intent.putExtra("message", pushMessage);
		activity.startActivity(intent);
	}
}
