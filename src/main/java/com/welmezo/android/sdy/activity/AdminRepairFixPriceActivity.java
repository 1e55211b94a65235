/*
 * Lets an admin set a price on a repair work order that arrives as Gson JSON under the "workOrder"
 * extra. onCreate parses the order, reads the user and customer ids from the stored "userInfo"
 * preference, then wires the views. Each onResume either deserializes goods cached under the
 * "repairGoods" preference and posts message 10085 to the handler, or starts a thread to load
 * them. Network work runs on helper threads that are handed this activity, and results come back
 * through the handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminRepairFixPriceActivity extends BaseActivity {

	EditText priceInput;
	EditText confirmPriceInput;
	RelativeLayout overlayLayout;

	String totalFeeText;
	WorkOrder workOrder;
	String customerId;
	String userId;
	int laborFee;

	String laborFeeText;
	int totalFee;
	ScrollView contentScroll;
	Goods goods;

	Handler handler = new AdminRepairFixPriceHandler(this);

	private void initViews() {
		this.contentScroll = (ScrollView) findViewById(R.id.contentScroll);
		this.overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		TextView title = (TextView) findViewById(R.id.title_text);
		this.priceInput = (EditText) findViewById(R.id.priceInput);
		this.confirmPriceInput = (EditText) findViewById(R.id.confirmPriceInput);
		// Needs workOrder already parsed; onCreate does that before calling initViews, and a null
		// workOrder would throw here.
		title.setText(this.workOrder.addrDesc + "业主的维修单");
		this.overlayLayout.setOnClickListener(new FixPriceSubmitClickListener(
				this));
		((ImageView) findViewById(R.id.back_icon))
				.setOnClickListener(new FixPriceCloseClickListener(this));
		this.contentScroll.setVisibility(View.GONE);
		this.overlayLayout.setVisibility(View.GONE);
	}

	final void submitPrice(String price) {
		UpdateWorkOrderStatusThread thread = new UpdateWorkOrderStatusThread(
				this, price);
		thread.start();
	}

	private void loadGoods() {
		CreateRepairOrderThread thread = new CreateRepairOrderThread(this);
		thread.start();
	}

	final void requestGoodsInfo() {
		// Shows the inherited progress dialog only when it exists and is not already up, so
		// repeated calls don't stack it.
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		GenOrderInfoThread thread = new GenOrderInfoThread(this);
		thread.start();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the decor view's window token, so the soft keyboard closes whichever input
			// currently has focus.
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	final void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		// userId is set before the customer object is read, so stored JSON without "customer"
		// still yields userId while customerId stays null; any parse error is only logged.
		try {
			JSONObject jo = new JSONObject(userInfo);
			JSONObject userObject = jo.getJSONObject("user");
			userId = userObject.getString("userId");
			JSONObject customerObject = jo.getJSONObject("customer");
			customerId = customerObject.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.admin_repair_fix_price);
		Bundle extras = getIntent().getExtras();
		String workOrder = extras.getString("workOrder");
		this.workOrder = new com.google.gson.Gson().fromJson(workOrder, WorkOrder.class);
		loadUserInfo();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String goodsJson = PreferenceUtil.getString(this, "repairGoods");
		if (org.apache.commons.lang3.StringUtils.isEmpty(goodsJson)) {

			loadGoods();
		} else {
			this.goods = new com.google.gson.Gson().fromJson(goodsJson, Goods.class);
			this.handler.sendEmptyMessage(10085);
		}
	}

}
