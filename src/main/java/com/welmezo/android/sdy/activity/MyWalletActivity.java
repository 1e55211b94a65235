/*
 * Wallet screen. onCreate shows the top-up panel and a hidden balance label, and every onResume
 * starts a WalletRefreshThread so the data is renewed whenever the screen returns. fetchWalletInfo
 * starts a WalletInfoThread instead. userId, balance, records and tv2 are package-visible, so
 * other classes in this package can read and update them.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet view class
 */
public class MyWalletActivity extends BaseActivity {
	String userId;
	/**
	 * Defaults to "0", so the label built in initViews reads "0元" until something replaces the
	 * text.
	 */
	String balance = "0";
	JSONArray records;
	Handler handler = new WalletHandler(this);
	TextView tv2;

	private void initViews() {
		RelativeLayout topupLayout = (RelativeLayout) findViewById(R.id.wallet_topup_panel);
		tv2 = (TextView) findViewById(R.id.wallet_text_top_tv2);
		tv2.setText(balance + "元");
		// The balance label starts hidden even though its text has already been set.
		tv2.setVisibility(View.GONE);
		ImageView leftButton = (ImageView) findViewById(R.id.left_back_btn);
		leftButton.setOnClickListener(new WalletBackListener(this));
		topupLayout.setOnClickListener(new WalletLayoutClickListener(this));
	}

	/**
	 * Pulls user.userId out of the cached "userInfo" preference; a JSON error is only printed and
	 * leaves userId unchanged.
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

	final void fetchWalletInfo() {
		WalletInfoThread walletInfoThread = new WalletInfoThread(this);
		walletInfoThread.start();
	}

	private void refreshWallet() {
		WalletRefreshThread refreshThread = new WalletRefreshThread(this);
		refreshThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mywallet);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshWallet();
	}

}
