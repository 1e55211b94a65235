/*
 * Click listener that shows the chosen range as start~end in the range view and then asks the
 * activity to load the report.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class QueryClickListener implements View.OnClickListener{

	final AdminBillCheckActivity activity;
	
	QueryClickListener(AdminBillCheckActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.dateRangeView.setText(activity.startDateView.getText().toString() + "~" + activity.endDateView.getText().toString());
		activity.loadReport();
	}
}
