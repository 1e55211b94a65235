package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ResetClickListener implements OnClickListener{
	final AdminLaundryActivity activity;
	ResetClickListener(AdminLaundryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.selectedOrder = null;
		activity.startScan();
	}
	
}
