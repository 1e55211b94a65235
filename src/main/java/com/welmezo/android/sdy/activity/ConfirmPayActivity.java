/*
 * Confirms payment of an order whose id and price arrive as the "orderid" and "price" extras. The
 * stored "userInfo" preference decides whether a pay password must be typed. payWithPassword
 * starts a thread to validate it and requestPayStatus starts one to update the order; both show
 * the progress dialog first, and ConfirmPayHandler receives the results.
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
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class ConfirmPayActivity extends BaseActivity {

    private TextView hintText;
    String orderId;
    private String price;
    EditText passwordInput;
    String userId;
    String payPassword;
    /**
     * Defaults to empty, so a user without "payPwdInd" counts as not having password-free payment.
     */
    private String payPwdInd = "";
    private String payPwdSetInd;
    /**
     * Set by updatePasswordHint; true means the password input is shown and expected.
     */
    boolean passwordRequired = true;
    Handler handler = new ConfirmPayHandler(this);

    private void initViews() {
        RelativeLayout payIconLayout = (RelativeLayout) findViewById(R.id.payIconLayout);
        this.passwordInput = (EditText) findViewById(R.id.passwordInput);
        this.hintText = (TextView) findViewById(R.id.passwordHint);
        TextView priceText = (TextView) findViewById(R.id.priceText);
        // The price string is shown as received, with no number formatting.
        priceText.setText("￥" + this.price);
        ((ImageView) findViewById(R.id.back_icon)).setOnClickListener(new ConfirmPayBackListener(this));
        payIconLayout.setOnClickListener(new ConfirmPayPasswordListener(this));
        this.hintText.setOnClickListener(new ConfirmPaySetPasswordListener(this));
    }

    final void payWithPassword(String password) {
        if ((this.progressDialog != null) && (!this.progressDialog.isShowing())) {
            this.progressDialog.show();
        }
        ValidatePayPwdThread thread = new ValidatePayPwdThread(this, password);
        thread.start();
    }

    /**
     * There are three cases. Password set with password-free on hides the input and needs no
     * password. Password set without password-free shows the input and needs it. No password set
     * hides the input and suggests setting one. A null payPwdSetInd falls into the last case.
     */
    private void updatePasswordHint() {
        if (org.apache.commons.lang3.StringUtils.equals("Y", this.payPwdSetInd)) {
            if (org.apache.commons.lang3.StringUtils.equals("Y", this.payPwdInd)) {
                this.passwordInput.setVisibility(View.GONE);
                this.hintText.setText("设置了免密支付,无需输入支付密码");
                this.passwordRequired = false;
            } else {
                this.passwordInput.setVisibility(View.VISIBLE);
                this.hintText.setText("设置支付密码");
                this.passwordRequired = true;
            }
        } else {
            this.passwordInput.setVisibility(View.GONE);
            this.hintText.setText("为保证支付安全,建议设置支付密码");
            this.passwordRequired = false;
        }
    }

    final void requestPayStatus() {
        if ((this.progressDialog != null) && (!this.progressDialog.isShowing())) {
            this.progressDialog.show();
        }
        UpdateOrderStatusThread6 thread = new UpdateOrderStatusThread6(this);
        thread.start();
    }

    final void loadUserInfo() {
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject data = new JSONObject(userInfo);
            JSONObject userObject = data.getJSONObject("user");
            JSONObject customerObject = data.getJSONObject("customer");
            this.userId = userObject.getString("userId");
            // payPwdSetInd is read from the top level, not from "user". If it is missing, the
            // exception leaves it null and payPwdInd is not read.
            this.payPwdSetInd = data.getString("payPwdSetInd");
            if (userObject.has("payPwdInd")) {
                this.payPwdInd = userObject.getString("payPwdInd");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the soft keyboard using the decor view's token, whichever view has focus.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.api_confirm_pay);

        Bundle extras = getIntent().getExtras();
        this.orderId = extras.getString("orderid");
        this.price = extras.getString("price");
        // updatePasswordHint needs the views from initViews and the flags from loadUserInfo, so it
        // must run after both.
        initViews();
        loadUserInfo();
        updatePasswordHint();
    }
}
