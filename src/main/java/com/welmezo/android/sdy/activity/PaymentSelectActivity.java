/*
 * Lets the user pick how to pay for an order, using the order and account balance string passed in
 * the launching intent, and hands the work to background threads. onCreate reads the extras,
 * registers one result receiver for two pairs of broadcast actions and then builds the views,
 * which parse the balance and order amount. onResume reloads the stored user info from preferences
 * and then shows or hides the payment-password rows based on it. Click listeners, the handler and
 * the worker threads all receive this activity and work through its package-visible fields, so
 * those fields are the state they share.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSelectActivity extends BaseActivity {
    EditText amountInput;
    private RelativeLayout balancePayLayout;       // 余额支付
    private RelativeLayout bankPayLayout;          // 银联支付
    private RelativeLayout weixinPayLayout;        // 微信支付
    private RelativeLayout alipayLayout;           // 支付宝支付
    String payUrl;
    private RelativeLayout payPwdSetLayout;
    private RelativeLayout payPwdUnsetLayout;
    ImageView balanceCheck;                // 余额支付选中图标
    ImageView payPwdCheck;
    ImageView bankCheck;
    ImageView weixinCheck;
    RelativeLayout balanceRowLayout;       // 账户余额支付行
    String userId;                         // 用户ID
    Order order;                           // 订单对象
    float balance;                         // 余额
    private final static int REQUEST_CODE_BALANCE = 2000;
    private final static int REQUEST_CODE_BANK = 2001;
    private final static int REQUEST_CODE_WEIXIN = 2002;
    /**
     * Read from the top level of the stored user info; only "Y" counts as set, and any other
     * value, including null, shows the set-password row.
     */
    private String payPwdSetInd;                   // 支付密码是否设置
    /**
     * Read from the nested user object only when that key exists; it starts as the empty string,
     * so a missing key counts as not "Y".
     */
    private String payPwdInd = "";                      // 支付密码状态

    float orderAmount;                             // 订单金额

    String balanceStr;          // 获取到的账户余额
    /**
     * 标识用户是否选中余额支付
     */
    boolean balanceChecked = false;
    /**
     * 标识用户是否选中银联支付
     */
    boolean bankChecked = false;
    /**
     * 标识用户是否选中微信支付
     */
    boolean weixinChecked = false;
    /**
     * 标识用户是否选中支付宝支付
     */
    boolean alipayChecked = false;
    /**
     * 标识本次支付是否需要支付密码
     */
    boolean payPwdRequired = false;

    boolean bankSelected;           // 选中银联支付方式

    boolean weixinSelected;         // 选择微信支付方式

    boolean alipaySelected;         // 选择支付宝支付方式

    int retryCount = 0;

    String customerName;

    Context context;
    String customerNo;
    String payType;
    /**
     * Handler bound to this activity; onWindowFocusChanged posts an empty msgWhat message to it.
     */
    Handler handler = new PaymentSelectHandler(this);

    private final int msgWhat = 1003;

    RelativeLayout balanceLayout;

    /**
     * 将整型IP地址转成点分形式的字符串
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Must run after balanceStr and order are set, because it parses both; a null balanceStr or a
     * non-numeric actAmt throws here and aborts onCreate.
     */
    private void initViews() {
        balanceLayout = (RelativeLayout) findViewById(R.id.payment_amount_layout);
        RelativeLayout dismmissLayout = (RelativeLayout) findViewById(R.id.payment_dismiss_layout);
        AbandonPayClickListener abandonPayClickListener = new AbandonPayClickListener(this);
        dismmissLayout.setOnClickListener(abandonPayClickListener);

        // 立即支付按钮
        RelativeLayout payLayout = (RelativeLayout) findViewById(R.id.payment_toPay);
        PayButtonClickListener payButtonClickListener = new PayButtonClickListener(this);
        payLayout.setOnClickListener(payButtonClickListener);

        amountInput = (EditText) findViewById(R.id.payment_activity_amount);
        balancePayLayout = (RelativeLayout) findViewById(R.id.payment_balance_layout);
        bankPayLayout = (RelativeLayout) findViewById(R.id.payment_type_layout1);
        weixinPayLayout = (RelativeLayout) findViewById(R.id.payment_type_layout2);
        alipayLayout = (RelativeLayout) findViewById(R.id.payment_type_layout3);
        payPwdSetLayout = (RelativeLayout) findViewById(R.id.payment_paypwd_set_layout);
        payPwdUnsetLayout = (RelativeLayout) findViewById(R.id.payment_paypwd_unset_layout);
        balanceRowLayout = (RelativeLayout) findViewById(R.id.payment_balance_row_layout);

        balanceCheck = (ImageView) findViewById(R.id.payment_balance_checkbox);
        payPwdCheck = (ImageView) findViewById(R.id.payment_paypwd_set_checkbox);
        bankCheck = (ImageView) findViewById(R.id.payment_type_checkbox1);
        weixinCheck = (ImageView) findViewById(R.id.payment_type_checkbox2);

        // 可用余额
        TextView availViewAmount = (TextView) findViewById(R.id.payment_availableAmount);
        availViewAmount.setText("沙丁鱼账户余额: ￥" + balanceStr);
        // Both amounts are parsed once per creation; for example, "12.50" becomes 12.5f.
        balance = Float.parseFloat(balanceStr);
        orderAmount = Float.parseFloat(order.actAmt);

        // F 类订单隐藏余额支付
        if (org.apache.commons.lang3.StringUtils.equals("F", order.orderType)) {
            // 隐藏余额支付布局
            balancePayLayout.setVisibility(View.GONE);
            // 选中标识记为未选中
            balanceChecked = false;
            // 余额行也隐藏
            balanceRowLayout.setVisibility(View.GONE);
        }

        // 余额支付布局点击
        BalanceToggleClickListener balanceToggleClickListener = new BalanceToggleClickListener(this);
        // The listener is attached even for "F" orders, but there the layout is GONE, so it can't
        // be tapped.
        balancePayLayout.setOnClickListener(balanceToggleClickListener);

        // 银联支付
        PayTypeOneClickListener payTypeOneClickListener = new PayTypeOneClickListener(this);
        bankPayLayout.setOnClickListener(payTypeOneClickListener);

        // 微信支付
        PayTypeTwoClickListener payTypeTwoClickListener = new PayTypeTwoClickListener(this);
        weixinPayLayout.setOnClickListener(payTypeTwoClickListener);

        // 支付宝支付
        PayTypeThreeClickListener payTypeThreeClickListener = new PayTypeThreeClickListener(this);
        alipayLayout.setOnClickListener(payTypeThreeClickListener);

        // 设置支付密码
        TextView resetPaypwd = (TextView) findViewById(R.id.payment_paypwd_unset_reset);
        PwdSetupClickListener pwdSetupClickListener = new PwdSetupClickListener(this);
        resetPaypwd.setOnClickListener(pwdSetupClickListener);
    }

    /**
     * 显示加载进度条，并启动后台线程查询支付结果
     */
    final void showProgressAndStart() {
        // Shows the inherited progressDialog only if it exists and isn't already up, so repeated
        // calls don't stack dialogs; the query thread starts in every case.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new OrderStatusQueryThread(PaymentSelectActivity.this).start();
    }

    final void hideKeyboard() {
        android.view.inputmethod.InputMethodManager inputMM = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMM != null) {
            // Using the decor view's token hides the soft keyboard whichever field holds focus.
            inputMM.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
        }
    }

    /**
     * Three outcomes: payPwdSetInd "Y" with payPwdInd "Y" shows the unset row and needs no
     * password; payPwdSetInd "Y" with any other payPwdInd hides both rows and sets payPwdRequired;
     * any other payPwdSetInd shows the set row. It reads the values loadUserInfo stores.
     */
    private void updatePayOptions() {
        if (org.apache.commons.lang3.StringUtils.equals("Y", payPwdSetInd)) {
            if (org.apache.commons.lang3.StringUtils.equals("Y", payPwdInd)) {
                payPwdUnsetLayout.setVisibility(View.VISIBLE);
                payPwdSetLayout.setVisibility(View.GONE);
                payPwdRequired = false;
            } else {

                payPwdSetLayout.setVisibility(View.GONE);
                payPwdUnsetLayout.setVisibility(View.GONE);

                payPwdRequired = true;
            }
        } else {
            payPwdSetLayout.setVisibility(View.VISIBLE);
            payPwdUnsetLayout.setVisibility(View.GONE);

            payPwdRequired = false;
        }
    }

    /**
     * 读取本地保存的用户信息
     */
    final void loadUserInfo() {
        // Expects a JSON object holding "user" (with userId and an optional payPwdInd), "customer"
        // (with customerName) and a top-level "payPwdSetInd".
        String userInfoStr = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userInfoObj = new JSONObject(userInfoStr);
            JSONObject userObj = userInfoObj.getJSONObject("user");
            JSONObject customerObj = userInfoObj.getJSONObject("customer");
            userId = userObj.getString("userId");
            payPwdSetInd = userInfoObj.getString("payPwdSetInd");

            if (userObj.has("payPwdInd")) {
                payPwdInd = userObj.getString("payPwdInd");
            }

            customerName = customerObj.getString("customerName");
        } catch (JSONException e) {
            // A missing key stops parsing at that point; fields assigned earlier keep their new
            // values and later ones keep their old values, so payPwdInd can remain "".
            e.printStackTrace();
        }
    }

    final void queryBalance() {
        // Each of these three methods starts a new thread whose only constructor argument is this
        // activity.
        new PaymentRequestThread(PaymentSelectActivity.this).start();
    }

    final void queryBankPay() {
        new Bill99PayThread2(PaymentSelectActivity.this).start();
    }

    final void queryWeixinPay() {
        new WeixinPayThread2(PaymentSelectActivity.this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_select);

        // The extras must carry "balance" and a serializable "order"; both are read here, before
        // initViews parses them.
        Bundle bundle = getIntent().getExtras();
        balanceStr = bundle.getString("balance");
        order = (Order) getIntent().getExtras().getSerializable("order");

        context = this;

        // After these calls payEndFilter matches "BILL99PAY" and "PAYEND", and weixinFilter
        // matches "WEIXINPAY" and "WEIXINPAYEND"; one receiver serves all four actions.
        payEndFilter.addAction("PAYEND");
        //注册广播
        registerReceiver(payResultReceiver, payEndFilter);

        weixinFilter.addAction("WEIXINPAYEND");
        registerReceiver(payResultReceiver, weixinFilter);

        initViews();
    }

    /**
     * These fields are initialized when the activity is constructed, before onCreate runs, even
     * though they are declared below it.
     */
    private PayResultReceiver2 payResultReceiver = new PayResultReceiver2(this);

    IntentFilter payEndFilter = new IntentFilter("BILL99PAY");

    IntentFilter weixinFilter = new IntentFilter("WEIXINPAY");


    @Override
    protected void onDestroy() {
        // One unregisterReceiver call removes the receiver from both registrations made in
        // onCreate.
        super.onDestroy();
        // 取消广播接收器
        PaymentSelectActivity.this.unregisterReceiver(payResultReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
        // The back key is consumed and never passed on, so it can't close this screen; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 阻止手机返回按钮事件
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 窗口获得焦点后，延迟向handler发送消息
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Posted on every focus gain, for example after a dialog closes, so the handler can
            // receive it several times during one visit.
            handler.sendEmptyMessageDelayed(msgWhat, 150);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: updatePayOptions reads the flags this load sets, and running both on
        // every resume picks up values changed while another screen was in front.
        loadUserInfo();
        updatePayOptions();
    }

    public String getLocalIp() {
        String ipStr;
        WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
        // Turns Wi-Fi on if it is off, then reads the current connection's address as a
        // little-endian int.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ipStr = intToIp(ipAddress);

        if (!org.apache.commons.lang3.StringUtils.isNotBlank(ipStr)) {
            try {
                // The fallback walks every interface and returns the first non-loopback address it
                // finds, IPv4 or IPv6; if none is found or enumeration throws, the fixed address
                // below is returned.
                for (final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                    final NetworkInterface currentNetInterface = interfaces.nextElement();
                    for (final Enumeration<InetAddress> addressEnum = currentNetInterface.getInetAddresses(); addressEnum.hasMoreElements(); ) {
                        final InetAddress currentAddress = addressEnum.nextElement();
                        if (!currentAddress.isLoopbackAddress()) {
                            return currentAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (final SocketException e) {
                Log.e("PaymentSelectActivity", e.toString());
            }
            ipStr = "192.168.1.1";
        }
        return ipStr;
    }
}
