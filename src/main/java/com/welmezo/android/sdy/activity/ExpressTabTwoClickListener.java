/*
 * Selects the second express tab. It colors the send underline and label orange, returns the
 * receive tab to bgdark and black, then calls activity.loadOutExpressList().
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class ExpressTabTwoClickListener implements View.OnClickListener {

	final MyExpressActivity activity;
	
	ExpressTabTwoClickListener(MyExpressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendLine.setBackgroundColor(activity.getResources().getColor(R.color.orange));
		activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.orange));
		
		activity.receiveLine.setBackgroundColor(activity.getResources().getColor(R.color.bgdark));
		activity.receiveLabel.setTextColor(activity.getResources().getColor(R.color.black));
		
		activity.loadOutExpressList();
	}
}
