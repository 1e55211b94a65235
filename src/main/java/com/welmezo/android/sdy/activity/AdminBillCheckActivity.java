/*
 * Screen for querying a merchant's transaction totals over a date range. onCreate adds the
 * activity to SdyApplication, reads the "merchantCode" extra and binds views. Taps on the start
 * and end date rows and on the confirm view go to listeners built with this activity. loadReport
 * runs QueryBillThread in the background. The calendars, picker, dialog and count and amount
 * fields are package-visible, where the listeners, the thread and AdminBillCheckHandler, each
 * built with this activity, can reach them.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminBillCheckActivity extends BaseActivity {

	TextView startDateView;
	TextView endDateView;
	TextView trxnCountView;
	TextView trxnAmountView;
	TextView dateRangeView;

	private TextView confirmView;
	private RelativeLayout startDateLayout;
	private RelativeLayout endDateLayout;

	CalendarPickerView calendarPicker;

	Calendar startCalendar;
	Calendar endCalendar;
	Calendar minCalendar;
	Calendar maxCalendar;

	private Date tempDate;
	Date selectedDate;
	AlertDialog dialog;

	String userId;
	String trxnCount;
	String trxnAmount;
	String merchantCode;

	Handler handler = new AdminBillCheckHandler(this);

	private void bindViews() {
		startDateView = (TextView) findViewById(R.id.date_label);

		endDateView = (TextView) findViewById(R.id.date_start);
		trxnCountView = (TextView) findViewById(R.id.date_end);

		trxnAmountView = (TextView) findViewById(R.id.query);
		dateRangeView = (TextView) findViewById(R.id.reset);
		confirmView = (TextView) findViewById(R.id.confirm);

		startDateLayout = (RelativeLayout) findViewById(R.id.start_date_wrapper);
		endDateLayout = (RelativeLayout) findViewById(R.id.end_date_wrapper);

		startDateLayout.setOnClickListener(new StartDateClickListener(this));
		endDateLayout.setOnClickListener(new EndDateClickListener(this));
		confirmView.setOnClickListener(new QueryClickListener(this));
		ImageView closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new CloseClickListener5(this));
	}

	/**
	 * Starts a new QueryBillThread on each call; nothing here stops two queries from running at
	 * once.
	 */
	final void loadReport() {
		new QueryBillThread(this).start();
	}

	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj = new JSONObject(userInfo);
			this.userId = userInfoObj.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_bill_check);

		// Adds this activity to the application-wide activity list held by SdyApplication.
		SdyApplication.getInstance().addActivity(this);
		// Null when the caller supplied no "merchantCode" extra.
		merchantCode = getIntent().getStringExtra("merchantCode");
		
		bindViews();
	}
}
