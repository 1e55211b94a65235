/*
 * Store application form. The user types a name, phone, address and description, and picks a city
 * and a service type on other screens, whose choices come back through onActivityResult.
 * submitStore starts an ApplyShopThread on this activity. hideKeyboard and loadUserId are
 * package-visible helpers, so other classes in this package can call them.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店家申请view
 */
public class NewStoreActivity extends BaseActivity {
	/**
	 * Request codes for the city and service pickers; onActivityResult tells the two results apart
	 * by these values.
	 */
	static int CITY_REQUEST_CODE = 300;
	static int SERVICE_REQUEST_CODE = 400;
	TextView cityView;
	TextView serviceView;
	EditText nameInput;
	EditText phoneInput;
	EditText addressInput;
	EditText detailInput;
	String storeName;
	String storePhone;
	String storeAddress;
	String storeDescription;
	String cityName;
	String serviceName;
	String serviceId;
	String userId;
	/**
	 * Package-visible handler, so other classes in this package can post to this screen through
	 * it.
	 */
	Handler handler = new NewStoreHandler(this);

	private void initViews() {
		RelativeLayout selectCityRow = (RelativeLayout) findViewById(R.id.myStore_city_click_panel);
		RelativeLayout selectTypeRow = (RelativeLayout) findViewById(R.id.myStore_service_click_panel);

		nameInput = (EditText) findViewById(R.id.apply_store_name);
		addressInput = (EditText) findViewById(R.id.apply_store_address);
		detailInput = (EditText) findViewById(R.id.apply_store_description);
		phoneInput = (EditText) findViewById(R.id.apply_store_phone);
		cityView = (TextView) findViewById(R.id.myStore_city);
		serviceView = (TextView) findViewById(R.id.myStore_service);

		ImageView submitButton = (ImageView) findViewById(R.id.right_tick_btn);
		ImageView cancelButton = (ImageView) findViewById(R.id.left_back_btn);
		submitButton.setOnClickListener(new NewStoreSubmitListener(this));
		cancelButton.setOnClickListener(new NewStoreCancelListener(this));
		selectCityRow.setOnClickListener(new NewStoreSelectCityListener(this));
		selectTypeRow.setOnClickListener(new NewStoreSelectServiceListener(this));
	}

	final void submitStore() {
		ApplyShopThread submitThread = new ApplyShopThread(this);
		submitThread.start();
	}

	/**
	 * Reads user.userId from the cached "userInfo" preference; a JSON error is only printed and
	 * leaves userId as it was.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfo);
			userId = userInfoJson.getJSONObject("user").getString("userId");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the decor view's window token, so the keyboard is hidden whichever field has focus;
	 * does nothing if the input service is unavailable.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (CITY_REQUEST_CODE == requestCode) {
			// Only result code 200 updates the choice, so any other result, such as leaving the
			// picker, keeps the previous city. data is read only in this case.
			if (200 == resultCode) {
				cityName = data.getExtras().getString("cityname");
				cityView.setText(cityName);
			}
		}
		else if (SERVICE_REQUEST_CODE == requestCode) {
			// A service result carries both a display name and a serviceId; only the name is
			// shown, and the id is kept in serviceId.
			if (200 == resultCode) {
				serviceName = data.getExtras().getString("servicename");
				serviceId = data.getExtras().getString("serviceId");
				serviceView.setText(serviceName);
			}
		}
		else {
			// Request codes other than these two go to the default handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_store);
		initViews();
	}

}
