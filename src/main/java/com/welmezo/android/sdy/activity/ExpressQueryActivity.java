/*
 * Express lookup screen. The user picks a company through an activity returning request code 1000,
 * scans or types a tracking number (scanning returns request code 1002), and starts a search that
 * runs on an ExpressQueryThread. Two tab layouts lead to the send and my-express views. The back
 * key always returns to HomeActivity instead of the previous screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.ExpressCompany;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressQueryActivity extends BaseActivity {
	private ImageView backIcon;
	private TextView titleText;
	private RelativeLayout layoutA, layoutB;

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.query_img);
		titleText = (TextView) findViewById(R.id.title_text);
		layoutA = (RelativeLayout) findViewById(R.id.layout_logisticQuery_a);
		layoutB = (RelativeLayout) findViewById(R.id.layout_logisticQuery_b);
		companyName = (TextView) findViewById(R.id.tv_expCompany);
		RelativeLayout selectCompanyButton = (RelativeLayout) findViewById(R.id.btn_selectCompay);
		numberInput = (EditText) findViewById(R.id.et_expNumber);
		ImageView scanNumberButton = (ImageView) findViewById(R.id.img_scanNumber);
		selectCompanyButton
				.setOnClickListener(new ExpressQuerySelectCompanyListener(this));
		scanNumberButton.setOnClickListener(new ExpressQueryScanListener(this));
		RelativeLayout searchBtn = (RelativeLayout) findViewById(R.id.btn_queryExpress);
		searchBtn.setOnClickListener(new ExpressQuerySearchListener(this));
		
		ImageView textQrText = (ImageView) findViewById(R.id.img_textQr);
		ImageView textHomeText = (ImageView) findViewById(R.id.img_textHome);
		textHomeText.setOnClickListener(new ExpressQueryHomeListener(this));
		textQrText.setOnClickListener(new ExpressQueryMyselfListener(this));
		initTabs();
	}

	/**
	 * The query runs off the UI thread on an ExpressQueryThread that receives this activity and
	 * the order id.
	 */
	final void queryExpress(String orderId) {
		ExpressQueryThread thread = new ExpressQueryThread(this, orderId);
		thread.start();
	}

	private void initTabs() {
		backIcon.setImageResource(R.drawable.title_selected_back);
		titleText.setTextColor(getResources().getColor(R.color.white));
		layoutA.setOnClickListener(new ExpressQuerySendListener(this));
		layoutB.setOnClickListener(new ExpressQueryMyExpressListener(this));
	}

	ExpressCompany company;
	String scanData;
	TextView companyName;
	EditText numberInput;
	JSONArray history;
	String userId;
	/**
	 * Bound to this activity for messages from its listeners and worker threads.
	 */
	Handler handler = new ExpressQueryHandler(this);

	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(userInfo);
			JSONObject user = json.getJSONObject("user");
			userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	final void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_COMPANY == requestCode) {
			// Uses the custom result code 200, not Activity.RESULT_OK; the company arrives as a
			// Serializable ExpressCompany under "company".
			if (RESULT_OK_CODE == resultCode) {
				company = (ExpressCompany) data.getExtras().getSerializable(
						"company");
				companyName.setText(company.expCorpName);
			}
		} else if (REQUEST_SCAN == requestCode) {
			if (RESULT_OK_CODE == resultCode) {
				scanData = data.getExtras().getString("data");
				numberInput.setText(scanData);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logistics_query);
		initViews();
	}

	private static final int REQUEST_COMPANY = 1000;
	private static final int RESULT_OK_CODE = 200;
	private static final int REQUEST_SCAN = 1002;

	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		// Back starts HomeActivity with a slide animation and finishes this screen, returning true
		// to consume the key; every other key goes to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(this, HomeActivity.class));
			overridePendingTransition(R.anim.slide_right_in, R.anim.stand);
			finish();
			return true;
		}else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
