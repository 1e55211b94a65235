/*
 * Selects the first express tab. It colors the receive underline and label orange, resets the send
 * tab to bgdark and black, then calls activity.loadExpressList().
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ExpressTabOneClickListener implements View.OnClickListener {

	final MyExpressActivity activity;
	
	ExpressTabOneClickListener(MyExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.receiveLine.setBackgroundColor(activity.getResources().getColor(R.color.orange));
		activity.receiveLabel.setTextColor(activity.getResources().getColor(R.color.orange));
		
		activity.sendLine.setBackgroundColor(activity.getResources().getColor(R.color.bgdark));
		activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.black));
		
		activity.loadExpressList();
	}
}
