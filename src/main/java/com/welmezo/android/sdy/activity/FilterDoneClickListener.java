package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FilterDoneClickListener implements OnClickListener {
	final AdminLaundryActivity activity;
	FilterDoneClickListener(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.currentTab = 2;
		activity.updateTabs();
	}

}
