/*
 * Handles a second kind of exchange code on the same layout as the exchange query screen. A QR
 * scan through CaptureActivity must begin with "lunchcode:" and carry exactly three
 * comma-separated parts. The first two fill the input fields, the third is kept in thirdCode, and
 * AdminExchangeLaunchSubmitThread is started at once. Date rows, the query label and the close
 * controls get listener objects built on this activity, and background threads report back through
 * handler.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.decoding.CaptureActivity;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminExchangeLaunchActivity extends BaseActivity {
	private RelativeLayout scanLayout;
	EditText codeInput;
	EditText secondInput;
	private TextView submitButton;
	TextView startDateView;
	TextView endDateView;
	private RelativeLayout startLayout;
	private RelativeLayout endLayout;
	private TextView submitLabel;
	TextView dateView1;
	TextView dateView2;
	private ImageView scanIcon;
	String code;
	String secondCode;
	String thirdCode;
	Context context;
	private String userId;
	private static final int RESULT_OK_CODE = 200;
	/**
	 * Request code for the scanner; a reply under any other code goes to super in
	 * onActivityResult.
	 */
	private static final int REQUEST_SCAN = 1002;
	Calendar startCalendar;
	Calendar endCalendar;
	Calendar selectedCalendar;
	Date selectedDate;
	AlertDialog dialog;
	AlertDialog pickerDialog;
	String launchCode;

	private Calendar tempCalendar;

	CalendarPickerView startPicker;
	CalendarPickerView endPicker;
	/**
	 * Starts as an empty string rather than null.
	 */
	String accumulator = "";
	Handler handler = new AdminExchangeLaunchHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.exchange_query_layout);
		initViews();
		// Set after initViews, so context is null during initViews; startScan and onActivityResult
		// run later and read it.
		context = this;

	}

	private void initViews() {
		ImageView backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new AdminExchangeLaunchCloseListener(this));

		scanLayout = (RelativeLayout) findViewById(R.id.exchange_query_scan);
		codeInput = (EditText) findViewById(R.id.exchange_query_first_code);
		secondInput = (EditText) findViewById(R.id.exchange_query_second_code);
		submitButton = (TextView) findViewById(R.id.exchange_query_submit);

		startDateView = (TextView) findViewById(R.id.exchange_query_start_text);
		endDateView = (TextView) findViewById(R.id.exchange_query_end_text);

		startLayout = (RelativeLayout) findViewById(R.id.exchange_query_start);
		endLayout = (RelativeLayout) findViewById(R.id.exchange_query_end);
		submitLabel = (TextView) findViewById(R.id.exchange_query_submit_label);

		dateView1 = (TextView) findViewById(R.id.exchange_query_start_date_text);
		dateView2 = (TextView) findViewById(R.id.exchange_query_end_date_text);

		scanIcon = (ImageView) findViewById(R.id.back_button);

		// Every listener receives this activity and calls back into its package-visible methods
		// and fields.
		scanLayout.setOnClickListener(new AdminExchangeLaunchSecondaryListener(this));
		submitButton.setOnClickListener(new AdminExchangeLaunchVerifyListener(this));

		startLayout.setOnClickListener(new StartDatePickerListener(this));
		endLayout.setOnClickListener(new EndDatePickerListener(this));

		submitLabel.setOnClickListener(new AdminExchangeLaunchQueryListener(this));
		scanIcon.setOnClickListener(new AdminExchangeLaunchFinishListener(this));

	}

	/**
	 * Started immediately after a valid scan; the thread reads the code fields from this activity.
	 */
	final void submitLaunch() {
		new AdminExchangeLaunchSubmitThread(this).start();
	}

	/**
	 * Package-visible so a listener or handler can start the count thread.
	 */
	final void loadLaunchInfo() {
		new AdminExchangeLaunchCountThread(this).start();
	}

	/**
	 * Requests QR mode from CaptureActivity; the result returns under REQUEST_SCAN.
	 */
	final void startScan() {
		Intent scanIntent = new Intent(context, CaptureActivity.class);
		scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		startActivityForResult(scanIntent, REQUEST_SCAN);
	}

	/**
	 * Reads user.userId from the stored "userInfo" JSON; on a JSONException the trace is printed
	 * and userId is left unchanged.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userObject = new JSONObject(userInfo);
			userId = userObject.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_SCAN == requestCode) {
			// The scanner must report 200; any other result for this request is ignored and not
			// passed to super.
			if (RESULT_OK_CODE == resultCode) {

				String codeText = data.getExtras().getString("data");
				// The prefix must sit at index 0; StringUtils.indexOf yields -1 for null input, so
				// null also gets the toast.
				if (org.apache.commons.lang3.StringUtils.indexOf(codeText, "lunchcode:") != 0) {
					Toast.makeText(context, "您扫描的二维码不是正确的兑换二维码", Toast.LENGTH_SHORT).show();
				} else {
					// Example: "lunchcode:A,B,C" gives codes[1] = "A,B,C" and then ["A", "B",
					// "C"]; any text after a second colon is dropped.
					String[] codes = codeText.split(":", -1);
					String[] codeArray = codes[1].split(",");
					// Exactly three parts are required; trailing empty parts are removed by split,
					// so "A,B," counts as two and is rejected.
					if (codeArray.length != 3) {
						Toast.makeText(context, "您扫描的二维码不是正确的兑换二维码", Toast.LENGTH_SHORT).show();
					} else {
						code = codeArray[0];
						codeInput.setText(code);
						secondCode = codeArray[1];
						// The third part is stored but not shown in any field.
						thirdCode = codeArray[2];
						secondInput.setText(secondCode);
						submitLaunch();
					}
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
