package com.welmezo.android.sdy.activity;

import android.view.View;

class QueryClickListener implements View.OnClickListener{

	final AdminBillCheckActivity activity;
	
	QueryClickListener(AdminBillCheckActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.resetView.setText(activity.dateLabelView.getText().toString() + "~" + activity.startDateView.getText().toString());
		activity.loadReport();
	}
}
