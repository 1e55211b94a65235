package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FilterAllClickListener implements OnClickListener {
	final AdminLaundryActivity activity;
	FilterAllClickListener(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.currentTab = 0;
		activity.updateTabs();
	}

}
