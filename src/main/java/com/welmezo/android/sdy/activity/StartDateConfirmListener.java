package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class StartDateConfirmListener implements DialogInterface.OnClickListener{

	final StartDateClickListener o;
	
	StartDateConfirmListener(StartDateClickListener o){
		this.o = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		o.activity.startDate = o.activity.calendarPicker.getSelectedDate();
		o.activity.dateLabelView.setText(new SimpleDateFormat("yyyy-MM-dd").format(o.activity.startDate));
		
		dialog.dismiss();
	}
}
