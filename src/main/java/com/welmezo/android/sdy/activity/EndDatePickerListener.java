/*
 * Builds and shows a new single-date calendar dialog for the launch screen's end date on every
 * click. The picker, the calendars and the dialog are all stored on the activity. The confirm and
 * show listeners read them there through this listener's outer field.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.util.Calendar;

class EndDatePickerListener implements View.OnClickListener {

	final AdminExchangeLaunchActivity outer;

	EndDatePickerListener(AdminExchangeLaunchActivity adminexchangelaunchactivity) {
		outer = adminexchangelaunchactivity;
	}

	@Override
	public void onClick(View v) {
		outer.endPicker = (CalendarPickerView) outer.getLayoutInflater().inflate(R.layout.date_picker_calendar, null, false);
		outer.startCalendar = Calendar.getInstance();
		outer.endCalendar = Calendar.getInstance();
		// 5 is Calendar.DAY_OF_MONTH: endCalendar moves 180 days back and selectedCalendar moves
		// to tomorrow. These two dates bound the picker, and today is preselected.
		outer.endCalendar.add(5, -180);
		outer.selectedCalendar = Calendar.getInstance();
		outer.selectedCalendar.add(5, 1);
		outer.endPicker.init(outer.endCalendar.getTime(), outer.selectedCalendar.getTime()).inMode(SelectionMode.SINGLE).withSelectedDate(outer.startCalendar.getTime());
		outer.pickerDialog = new AlertDialog.Builder(outer).setTitle("请选择截止日期").setView(outer.endPicker).setPositiveButton("确定", new EndDatePickerConfirmListener(this))
				.setNeutralButton("取消", new EndDatePickerCancelListener(this)).create();
		outer.pickerDialog.setOnShowListener(new EndDatePickerShowListener(this));
		outer.pickerDialog.show();
	}
}
