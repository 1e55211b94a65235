/*
 * Payment success screen. It shows the paid amount from the Order passed in the Intent and starts
 * QueryBalanceThread to fetch the account balance. The handler is a PaySuccessHandler bound to
 * this activity, and loadUserId reads the user id from the stored userInfo JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
	Order order;
	/**
	 * Holds the string "0" until something assigns a balance.
	 */
	String balance = "0";
	TextView balanceText;
	String userId;
	Handler handler = new PaySuccessHandler(this);

	final void loadUserId() {
		try {
			JSONObject userInfo = new JSONObject(PreferenceUtil.getString(this, "userInfo"));
			userId = userInfo.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		// The Intent must carry a Serializable Order under "order", and its actAmt fills the
		// amount text.
		order = (Order) getIntent().getExtras().getSerializable("order");

		((TextView) findViewById(R.id.pay_amount_text)).setText("支付金额:" + order.actAmt + "元");
		balanceText = (TextView) findViewById(R.id.account_balance1_text);
		findViewById(R.id.next_btn).setOnClickListener(new PaySuccessNextListener(this));

		new QueryBalanceThread(this).start();
	}
}
