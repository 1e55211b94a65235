/*
 * Records an incoming express parcel for an administrator. onCreate first reads the customer id
 * and SMS mobile from the stored "userInfo" JSON, then builds the form. The form offers a company
 * picker returning under REQUEST_COMPANY, a scan icon whose result fills the number field, and a
 * name field with auto-complete from the stored "numbers" array. A cached "emp_cell_name" skips
 * the QueryEstateEmpThread lookup, and the chosen company is saved to preferences so it is
 * restored on the next visit. Submission and SMS sending run on background threads that report
 * through handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ExpressCompany;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理员快递入网
 */
public class AdminExpressCollectionActivity extends BaseActivity {

	TextView companyView;
	EditText numberInput;
	AutoCompleteTextView nameInput;
	private ExpressCompany company;
	Context context;
	String smsMobile;
	String customerId;
	String cellName;
	/**
	 * An empty array rather than null, so the auto-complete adapter always has a list when no
	 * history is stored.
	 */
	String[] numbers = new String[] {};
	String numberCode;
	String lookedUpCustomerId;
	TextView cellView;
	private static final int REQUEST_COMPANY = 1000;
	/**
	 * Child screens must finish with 200, not Activity.RESULT_OK, for their results to be applied.
	 */
	private static final int RESULT_OK_CODE = 200;
	private static final int REQUEST_SCAN = 1002;

	ArrayAdapter numberAdapter;
	Handler handler = new AdminExpressCollectionHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.admin_express_collection);

		// Must come before initViews, which passes context to PreferenceUtil.readStringArray.
		context = this;
		loadCustomer();
		initViews();
	}

	private void initViews() {
		RelativeLayout submitLayout = (RelativeLayout) findViewById(R.id.express_collection_submit_layout);
		companyView = (TextView) findViewById(R.id.express_collection_company_text);
		RelativeLayout companyLayout = (RelativeLayout) findViewById(R.id.express_collection_company_layout);
		numberInput = (EditText) findViewById(R.id.express_collection_number_input);
		ImageView scanIcon = (ImageView) findViewById(R.id.express_collection_scan_icon);
		cellView = (TextView) findViewById(R.id.express_cell_name);

		String[] historyNumbers = PreferenceUtil.readStringArray(context, "numbers");
		// Stored history replaces the empty default only when it has at least one entry.
		if (historyNumbers != null && historyNumbers.length != 0) {
			this.numbers = historyNumbers;
		}
		nameInput = (AutoCompleteTextView) findViewById(R.id.express_collection_name_input);
		// The adapter is built on the array held at this moment, so later reassigning numbers does
		// not change the suggestions shown.
		numberAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, this.numbers);
		nameInput.setAdapter(numberAdapter);

		ImageView closeIcon = (ImageView) findViewById(R.id.back_button);
		closeIcon.setOnClickListener(new AdminExpressCollectionCloseListener(this));

		companyLayout.setOnClickListener(new ExpressCompanySelectListener(this));
		scanIcon.setOnClickListener(new ExpressScanListener(this));
		submitLayout.setOnClickListener(new CollectSubmitListener(this));

		this.cellName = PreferenceUtil.getString(this, "emp_cell_name");
		// With no cached cell name, the lookup thread is started; otherwise the query is skipped
		// and message 10053 is posted to handler.
		if (org.apache.commons.lang3.StringUtils.isEmpty(cellName)) {
			loadNameHistory();
		} else {
			handler.sendEmptyMessage(10053);
		}
		// Restores the company name saved by the last company selection.
		String tempCompany = PreferenceUtil.getString(this, "emp_exp_company");
		if (!org.apache.commons.lang3.StringUtils.isEmpty(tempCompany)) {
			this.companyView.setText(tempCompany);
		}
	}

	private void loadNameHistory() {
		new QueryEstateEmpThread(this).start();
	}

	final void submitCollection() {
		new EmpExpInThread(this).start();
	}

	final void loadExpressInfo() {
		new SendSmsThread(this).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_COMPANY == requestCode) {
			// A company result other than 200 leaves the current choice unchanged and is not
			// passed to super.
			if (RESULT_OK_CODE == resultCode) {

				company = (ExpressCompany) data.getExtras().getSerializable("company");

				companyView.setText(company.expCorpName);

				// Saves the name, code and class together, so later reads of any of the three keys
				// see the same company.
				PreferenceUtil.saveData(this, new Data[] { new Data("emp_exp_company", company.expCorpName), new Data("emp_expCorpCode", company.expCorpCode), new Data("emp_expClass", company.expClass) });
			}
		} else if (REQUEST_SCAN == requestCode) {
			if (RESULT_OK_CODE == resultCode) {

				// The scanned text goes into the number field as it is, with no format check.
				numberCode = data.getExtras().getString("data");
				numberInput.setText(numberCode);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * customerId is assigned before smsMobileNo is read, so if only "smsMobileNo" is missing,
	 * customerId is set and smsMobile stays null; the exception is only printed.
	 */
	final void loadCustomer() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userObject = new JSONObject(userInfo);
			JSONObject customerObject = userObject.getJSONObject("customer");
			customerId = customerObject.getString("customerId");
			smsMobile = customerObject.getString("smsMobileNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Package-visible so listener or handler classes can start the user-info query.
	 */
	final void checkExpressStatus() {
		new QueryUserInfoThread(AdminExpressCollectionActivity.this).start();
	}
}
