/*
 * Lists delivery time choices in a TimePicker, based on the opening hours in the MerchantInfo
 * passed as the "merchantInfo" Intent extra. onCreate turns the opening start and end into minutes
 * with parseMinutes and derives three daily slots from them. The list holds a fixed first entry,
 * today's slots that have not yet ended, and all three slots for each of the next two days.
 * formatTime prints slot bounds as HH:mm, and separate listener classes given this activity handle
 * confirm, cancel and selection.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.view.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShoppingSelectDeliveryTime extends Activity {
	
	TimePicker timePicker;
	int position;
	
	private TextView confirmView;
	private TextView cancelView;
	private MerchantInfo merchantInfo;

	/**
	 * Slot bounds, in minutes since midnight.
	 */
	private int startMinutes;
	private int endMinutes;
	private int firstSlotStart;
	private int secondSlotStart;
	private int thirdSlotStart;
	private int firstSlotEnd;
	private int secondSlotEnd;
	private int thirdSlotEnd;

	/**
	 * Parses "H:mm" into minutes, so "08:30" gives 510. Any failure, such as null, no colon or a
	 * non-numeric part, gives 540 when flag is 0 and 1440 for any other flag.
	 */
	public int parseMinutes(String timeString, int flag) {
		int minutes = 0;
		try {
			String[] timeArray = timeString.split(":");
			minutes = Integer.parseInt(timeArray[0]) * 60 + Integer.parseInt(timeArray[1]);
		} catch (Exception e) {
			minutes = flag == 0 ? 540 : 1440;
		}
		return minutes;
	}

	/**
	 * Pads both parts to two digits: 65 gives "01:05" and 1440 gives "24:00", since values are not
	 * wrapped past a day.
	 */
	public String formatTime(int minutes) {
		int hour = minutes / 60;
		int min = minutes % 60;
		String formatHour;
		String formatMinutes;
		if (hour == 0) {
			formatHour = "00";
		} else if (hour < 10) {
			formatHour = "0" + hour;
		} else {
			formatHour = String.valueOf(hour);
		}

		if (min == 0) {
			formatMinutes = "00";
		} else if (min < 10) {
			formatMinutes = "0" + min;
		} else {
			formatMinutes = String.valueOf(min);
		}

		return formatHour + ":" + formatMinutes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.del_time_picker);

		timePicker = (TimePicker) findViewById(R.id.time_picker);
		// Index from the "position" extra, 0 when absent.
		position = getIntent().getIntExtra("position", 0);

		merchantInfo = (MerchantInfo) getIntent().getExtras().getSerializable("merchantInfo");

		TextView titleView = (TextView) findViewById(R.id.time_dialog_titlebar_simple_title);
		titleView.setText(" ");

		confirmView = (TextView) findViewById(R.id.confirm);
		confirmView.setOnClickListener(new DeliveryTimeConfirmListener(this));

		cancelView = (TextView) findViewById(R.id.cancel);
		cancelView.setOnClickListener(new DeliveryTimeCancelListener(this));

		List<String> dataList = new ArrayList<String>();
		dataList.add("尽快送达");

		startMinutes = parseMinutes(merchantInfo.deliverySet.openStartTime, 0);
		endMinutes = parseMinutes(merchantInfo.deliverySet.openEndTime, 1);

		// The first slot starts an hour after opening, never before minute 540, and lasts an hour.
		firstSlotStart = startMinutes + 60;
		firstSlotStart = firstSlotStart < 540 ? 540 : firstSlotStart;
		firstSlotEnd = firstSlotStart + 60;

		// The third slot starts three hours before closing, never after minute 1020, and lasts two
		// hours.
		thirdSlotStart = endMinutes - 180;
		thirdSlotStart = thirdSlotStart > 1020 ? 1020 : thirdSlotStart;
		thirdSlotEnd = thirdSlotStart + 120;

		// Integer division rounds the midpoint of the first and third starts down to a whole hour.
		// For open "08:00" and close "22:00": first 540 to 600, third 1140 capped to 1020, second
		// (540 + 1020) / 120 * 60 = 780. That gives "09:00-10:00", "13:00-14:00" and
		// "17:00-19:00".
		secondSlotStart = (firstSlotStart + thirdSlotStart) / 120 * 60;
		secondSlotEnd = secondSlotStart + 60;

		Calendar calendar = Calendar.getInstance();
		int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

		// A slot for today is listed only while the current time is before its end, so a slot
		// already under way still shows. Entries read year.month.day then the range, with MONTH +
		// 1 because Calendar months start at 0.
		if (currentTime < firstSlotEnd) {
			dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
					+ formatTime(firstSlotStart) + "-" + formatTime(firstSlotEnd));
		}

		if (currentTime < secondSlotEnd) {
			dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
					+ formatTime(secondSlotStart) + "-" + formatTime(secondSlotEnd));
		}

		if (currentTime < thirdSlotEnd) {
			dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
					+ formatTime(thirdSlotStart) + "-" + formatTime(thirdSlotEnd));
		}

		// Calendar.add rolls over the month and year as needed, and tomorrow and the day after
		// always get all three slots.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(firstSlotStart) + "-" + formatTime(firstSlotEnd));
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(secondSlotStart) + "-" + formatTime(secondSlotEnd));
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(thirdSlotStart) + "-" + formatTime(thirdSlotEnd));

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(firstSlotStart) + "-" + formatTime(firstSlotEnd));
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(secondSlotStart) + "-" + formatTime(secondSlotEnd));
		dataList.add(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ formatTime(thirdSlotStart) + "-" + formatTime(thirdSlotEnd));

		timePicker.setOnSelectListener(new DeliveryTimeSelectListener(this));

		timePicker.setData(dataList);
	}

}
