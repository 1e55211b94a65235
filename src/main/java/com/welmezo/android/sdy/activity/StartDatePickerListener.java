/*
 * Creates and shows a new single-date calendar dialog for the launch screen's start date on each
 * click. It fills the same activity fields as the end-date picker, including pickerDialog,
 * startCalendar and endCalendar. Whichever picker was opened last owns them.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.util.Calendar;

class StartDatePickerListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	StartDatePickerListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.startPicker = (CalendarPickerView) outer.getLayoutInflater().inflate(R.layout.date_picker_calendar, null, false);
		outer.startCalendar = Calendar.getInstance();
		outer.endCalendar = Calendar.getInstance();
		// Calendar field 5 is DAY_OF_MONTH, so the picker runs from 180 days back with tomorrow as
		// its upper bound, and today is preselected.
		outer.endCalendar.add(5, -180);
		outer.selectedCalendar = Calendar.getInstance();
		outer.selectedCalendar.add(5, 1);
		outer.startPicker.init(outer.endCalendar.getTime(), outer.selectedCalendar.getTime()).inMode(SelectionMode.SINGLE).withSelectedDate(outer.startCalendar.getTime());
		outer.pickerDialog = new AlertDialog.Builder(outer).setTitle("请选择开始日期").setView(outer.startPicker)
				.setPositiveButton("确定", new StartDatePickerConfirmListener(this))
				.setNeutralButton("取消", new StartDatePickerCancelListener(this)).create();
		outer.pickerDialog.setOnShowListener(new StartDatePickerShowListener(this));
		outer.pickerDialog.show();
	}
}
