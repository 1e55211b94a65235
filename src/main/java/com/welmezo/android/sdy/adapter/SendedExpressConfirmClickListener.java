/*
 * On click, posts message 2002 to the sent-express adapter's handler, carrying the row position
 * from the clicked view's Integer tag in arg1 and 1 in arg2.
 */
package com.welmezo.android.sdy.adapter;

import android.os.Message;
import android.view.View;

class SendedExpressConfirmClickListener implements View.OnClickListener{
	SendedExpressAdapter adapter;

	SendedExpressConfirmClickListener(SendedExpressAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v){
		int pos=(Integer)v.getTag();
		Message msg=adapter.handler.obtainMessage();
		msg.arg1=pos;
		msg.arg2=1;
		msg.what=2002;
		adapter.handler.sendMessage(msg);
	}

}
