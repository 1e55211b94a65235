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
		activity.sendTabView.setBackgroundColor(activity.getResources().getColor(R.color.orange));
		activity.sendLabel.setTextColor(activity.getResources().getColor(R.color.orange));
		
		activity.receiveTabView.setBackgroundColor(activity.getResources().getColor(R.color.bgdark));
		activity.receiveLabel.setTextColor(activity.getResources().getColor(R.color.black));
		
		activity.loadSendList();
	}
}
