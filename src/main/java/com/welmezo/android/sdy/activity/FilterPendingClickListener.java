package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FilterPendingClickListener implements OnClickListener {
	final AdminLaundryActivity activity;
	FilterPendingClickListener(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.currentTab = 1;
		activity.updateTabs();
	}

}
