/*
 * Shows an order's amounts and lets the user pay with the account balance and one of several
 * outside methods. onCreate reads the serialized order, fills the amount views, registers a
 * broadcast receiver for payment outcomes and starts a balance query thread. Each pay method
 * starts its own background thread. onResume reloads the pay-password flags from preferences so
 * the password views match the current setup, and the receiver registered in onCreate is removed
 * in onDestroy.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付: 余额 + 第三方支付方式
 */
public class PaymentConfirmActivity extends BaseActivity {
	Order order;
	String userId;
	String customerName;
	String balance = "0";              // 账户余额
	float tempAmount;                  // 账户余额(数值)
	float orderAmount;                 // 订单应付金额
	TextView balanceText;
	boolean userInfoLoaded;

	boolean balanceSelected;           // 余额
	boolean weixinSelected;            // 微信支付
	boolean cardSelected;              // 银行卡(快钱)支付
	boolean unionSelected;             // 工行支付
	boolean otherSelected;             // 支付宝支付
	boolean walletSelected;            // 翼支付(即将开放)
	ImageView payMethodIcon1;
	ImageView payMethodIcon2;
	ImageView payMethodIcon3;
	ImageView payMethodIcon4;
	ImageView payMethodIcon5;
	ImageView payMethodIcon6;

	View pwdInputLayout;
	EditText pwdInput;
	boolean pwdInputShown;             // 使用余额时需要输入支付密码
	String pendingCode;                // 输入的支付密码
	private String payPwdSetInd = "";
	private String payPwdInd = "";
	private View noPwdLayout;
	private View noNeedPwdLayout;

	// 是否需要第三方支付
	boolean useBill;
	boolean useBalance;
	boolean useCard;
	boolean useWeixin;
	String payUrl;                   // 网页支付地址
	String payResult;                  // 支付宝签名
	int payStatus;                     // 查询订单状态的次数

	Context appContext;
	/**
	 * Created at construction so that threads started from onCreate can post to it.
	 */
	Handler handler = new PaymentConfirmHandler(this);
	/**
	 * Registered in onCreate for the PAYEND and WEIXINPAY broadcasts and unregistered in
	 * onDestroy.
	 */
	private PayResultReceiver payResultReceiver = new PayResultReceiver(this);

	private String intToIp(int i) {
		// Reads the int as four bytes from the lowest to the highest. Example: 0x0200A8C0 gives
		// 192.168.0.2.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	private void initViews() {
		findViewById(R.id.back_arrow).setOnClickListener(new FinishClickListener6(this));
		((TextView) findViewById(R.id.product_money)).setText("￥" + order.totalPrice);
		((TextView) findViewById(R.id.discount_money)).setText("￥" + order.offAmt);
		((TextView) findViewById(R.id.deliver_money)).setText("￥" + order.freight);
		((TextView) findViewById(R.id.actual_payment)).setText("￥" + order.actAmt);

		balanceText = (TextView) findViewById(R.id.balance_text);
		balanceText.setText("沙丁鱼账户余额: ￥" + balance);
		pwdInputLayout = findViewById(R.id.pay_pwd_field2);
		pwdInput = (EditText) findViewById(R.id.input_pwd);
		noPwdLayout = findViewById(R.id.no_pwd);
		noNeedPwdLayout = findViewById(R.id.no_need_pwd);
		findViewById(R.id.payment_pwd_text_pay).setOnClickListener(new PaymentPwdSetupListener(this));

		payMethodIcon1 = (ImageView) findViewById(R.id.balance_select);
		payMethodIcon2 = (ImageView) findViewById(R.id.weixin_select);
		payMethodIcon3 = (ImageView) findViewById(R.id.kuai_select);
		payMethodIcon4 = (ImageView) findViewById(R.id.gonghang_select);
		payMethodIcon5 = (ImageView) findViewById(R.id.ali_select);
		payMethodIcon6 = (ImageView) findViewById(R.id.tianyi_select);
		findViewById(R.id.balance_filed).setOnClickListener(new BalanceToggleListener(this));
		findViewById(R.id.weixin_field).setOnClickListener(new SelectMethodCListener(this));
		findViewById(R.id.kuai_field).setOnClickListener(new SelectMethodDListener(this));
		findViewById(R.id.gonghang_field).setOnClickListener(new SelectMethodEListener(this));
		findViewById(R.id.ali_field).setOnClickListener(new SelectMethodFListener(this));
		findViewById(R.id.tianyi_field).setOnClickListener(new SelectMethodGListener(this));

		findViewById(R.id.positive).setOnClickListener(new PaySubmitListener(this));

		// 充值订单不能用余额支付
		if (StringUtils.equals("F", order.orderType)) {
			findViewById(R.id.balance_filed).setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the stored user JSON: payPwdInd comes from the user object and payPwdSetInd from the
	 * top level. A missing user or customer object throws, which leaves every field after the
	 * failing read unset, and the error is only logged.
	 */
	final void loadUserInfo() {
		try {
			JSONObject userInfo = new JSONObject(PreferenceUtil.getString(this, "userInfo"));
			JSONObject user = userInfo.getJSONObject("user");
			userId = user.getString("userId");
			payPwdInd = user.optString("payPwdInd");
			payPwdSetInd = userInfo.optString("payPwdSetInd");
			customerName = userInfo.getJSONObject("customer").optString("customerName");
			// Example: payPwdSetInd Y with payPwdInd set to anything other than Y gives true, so
			// paying from the balance needs the password; payPwdInd Y gives false.
			pwdInputShown = StringUtils.equals("Y", payPwdSetInd) && !StringUtils.equals("Y", payPwdInd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void updateAmounts() {
		// Float.parseFloat throws NumberFormatException when actAmt is not a number and
		// NullPointerException when it is null.
		orderAmount = Float.parseFloat(order.actAmt);
	}

	/**
	 * This and the pay methods below only start a new thread and return at once.
	 */
	final void submitPayment() {
		new OrderQueryThread(this).start();
	}

	final void payByBill() {
		new AlipayThread(this).start();
	}

	final void payByBalance() {
		new Bill99PayThread(this).start();
	}

	final void payByWeixin() {
		new WeixinPayThread(this).start();
	}

	final void payByUnion() {
		new IcbcPayThread(this).start();
	}

	/**
	 * Tries three sources in turn: the Wi-Fi address, then the first non-loopback address of any
	 * network interface, then a fixed address.
	 */
	public String getLocalIp() {
		String ipStr;
		WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		ipStr = intToIp(wifiInfo.getIpAddress());

		if (StringUtils.isBlank(ipStr) || StringUtils.equals("0.0.0.0", ipStr)) {
			try {
				for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
					NetworkInterface currentNetInterface = interfaces.nextElement();
					for (Enumeration<InetAddress> addressEnum = currentNetInterface.getInetAddresses(); addressEnum.hasMoreElements(); ) {
						InetAddress currentAddress = addressEnum.nextElement();
						if (!currentAddress.isLoopbackAddress()) {
							// The first match is returned as it is, and it can be an IPv6 address
							// string.
							return currentAddress.getHostAddress();
						}
					}
				}
			} catch (SocketException e) {
				Log.e("PaymentConfirmActivity", e.toString());
			}
			// Reached when no interface has a non-loopback address or when the enumeration throws.
			ipStr = "192.168.1.1";
		}
		return ipStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_confirm);
		appContext = getApplicationContext();
		// Expects the extras to be present and to carry the order, because updateAmounts and
		// initViews read it next.
		order = (Order) getIntent().getExtras().getSerializable("order");
		updateAmounts();
		initViews();

		// One receiver serves both actions.
		IntentFilter filter = new IntentFilter("PAYEND");
		filter.addAction("WEIXINPAY");
		registerReceiver(payResultReceiver, filter);

		new BalanceQueryThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从设置支付密码页面返回时刷新
		loadUserInfo();
		// noPwdLayout shows only when no pay password is set, and noNeedPwdLayout shows only when
		// payPwdInd is Y.
		noPwdLayout.setVisibility(StringUtils.equals("Y", payPwdSetInd) ? View.GONE : View.VISIBLE);
		noNeedPwdLayout.setVisibility(StringUtils.equals("Y", payPwdInd) ? View.VISIBLE : View.GONE);
		// This only shows the password row; it does not hide the row when the condition is false.
		if (balanceSelected && pwdInputShown) {
			pwdInputLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; super.onDestroy runs first here.
		unregisterReceiver(payResultReceiver);
	}
}
