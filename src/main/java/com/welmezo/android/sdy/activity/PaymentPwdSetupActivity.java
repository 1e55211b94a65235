/*
 * Sets a first payment password or changes an existing one. loadUserInfo reads the cached userInfo
 * preference. pwdAlreadySet then drives two things: updateViews, which relabels the fields and
 * shows the third field and the forgot link only in change mode, and submitPwd, which chooses the
 * request fields. A passed SMS check comes back through onActivityResult and switches the screen
 * to set mode carrying the code, so the new password is sent without the old one.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置/修改支付密码
 */
public class PaymentPwdSetupActivity extends BaseActivity {
	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmPwdInput;
	String oldPwd;
	String newPwd;
	String confirmPwd;
	/**
	 * Taken from payPwdSetInd, and set to false after an SMS check comes back.
	 */
	boolean pwdAlreadySet;             // 已设置过支付密码
	String userId;
	String nickName;
	/**
	 * Stays null until onActivityResult receives a code; submitPwd sends it only in set mode.
	 */
	String smsCode;                    // 短信验证时输入的验证码
	private View forgotView;
	/**
	 * Receives the numeric outcome codes that submitPwd sends.
	 */
	Handler handler = new PwdSetupHandler(this);

	/**
	 * On a JSONException the trace is printed and the fields keep their defaults. pwdAlreadySet
	 * then stays false, which shows set mode.
	 */
	private void loadUserInfo() {
		try {
			JSONObject userInfo = new JSONObject(PreferenceUtil.getString(this, "userInfo"));
			JSONObject user = userInfo.getJSONObject("user");
			userId = user.getString("userId");
			nickName = user.optString("nickName");
			// Only the exact value "Y" counts; a missing key gives "" and means not set.
			pwdAlreadySet = StringUtils.equals("Y", userInfo.optString("payPwdSetInd"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void updateViews() {
		if (pwdAlreadySet) {
			oldPwdInput.setHint("请输入原支付密码");
			newPwdInput.setHint("请输入新支付密码");
			confirmPwdInput.setVisibility(View.VISIBLE);
			forgotView.setVisibility(View.VISIBLE);
		} else {
			// In set mode the first field is the password and the second its repeat; the third
			// field and the forgot link are hidden.
			oldPwdInput.setHint("请输入支付密码(至少6位)");
			newPwdInput.setHint("请再次输入您的支付密码");
			confirmPwdInput.setVisibility(View.GONE);
			forgotView.setVisibility(View.GONE);
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * 提交支付密码(pwdType "C"); 修改时带上原密码, 短信验证后带上验证码
	 */
	final void submitPwd() {
		// Passwords are 3DES-encrypted with the UTF-8 bytes of the pwdKey preference. The account
		// test's validatePayPwd uses the same key.
		try {
			byte[] key = PreferenceUtil.getString(this, "pwdKey").getBytes("utf-8");
			JSONObject pwd = new JSONObject();
			pwd.put("userId", userId);
			pwd.put("pwdType", "C");
			if (pwdAlreadySet) {
				pwd.put("oldPassword", CryptoUtils.encrypt3DES(oldPwd, key));
				// When newPwd is empty, oldPwd is sent as the new password too.
				pwd.put("password", CryptoUtils.encrypt3DES(StringUtils.isEmpty(newPwd) ? oldPwd : newPwd, key));
			} else {
				// In set mode oldPwd holds the first field's value. No old password is sent, only
				// smsCode, which is null unless an SMS check came back.
				pwd.put("password", CryptoUtils.encrypt3DES(oldPwd, key));
				pwd.put("smsCode", smsCode);
			}

			String content = ApiClient.request(this, "/api/platform.proc?", "userPwdSet", pwd.toString(), handler, true);
			// An empty or "error" body, a JSONException or an UnsupportedEncodingException all
			// send 10001. A non-"00000000" errorCode sends errorMsg with 10002, and success sends
			// 10007.
			if (StringUtils.isEmpty(content) || StringUtils.equals("error", content)) {
				handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject result = new JSONObject(content);
			if (!StringUtils.equals("00000000", result.getString("errorCode"))) {
				Message message = handler.obtainMessage();
				message.what = 10002;
				message.obj = result.getString("errorMsg");
				handler.sendMessage(message);
				return;
			}
			handler.sendEmptyMessage(10007);
		} catch (JSONException e) {
			handler.sendEmptyMessage(10001);
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(10001);
		}
	}

	/**
	 * Writes payPwdSetInd "Y" into the stored userInfo, so the next loadUserInfo opens in change
	 * mode.
	 */
	final void savePayPwdSetting() {
		try {
			JSONObject userInfo = new JSONObject(PreferenceUtil.getString(this, "userInfo"));
			userInfo.put("payPwdSetInd", "Y");
			PreferenceUtil.saveData(this, new Data("userInfo", userInfo.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 短信验证通过后不需要原密码, 直接设置新密码
		if (requestCode == 1000 && resultCode == 100) {
			// Request 1000 and result 100 must match the verification screen:
			// VerificationNextClickListener returns 100 with the smsCode extra.
			smsCode = data.getStringExtra("smsCode");
			pwdAlreadySet = false;
			// The fields are cleared because their roles change: in set mode the first field
			// becomes the new password.
			oldPwdInput.setText("");
			newPwdInput.setText("");
			confirmPwdInput.setText("");
			updateViews();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_pwd_setup);
		// Runs before the views are found, so pwdAlreadySet is ready when updateViews is called.
		loadUserInfo();

		oldPwdInput = (EditText) findViewById(R.id.editPaymentPwd1);
		newPwdInput = (EditText) findViewById(R.id.editPaymentPwd2);
		confirmPwdInput = (EditText) findViewById(R.id.editPaymentPwd3);
		forgotView = findViewById(R.id.fogot_pwd_text);
		forgotView.setOnClickListener(new VerificationStartListener(this));
		findViewById(R.id.back_arrow).setOnClickListener(new PwdSetupCancelListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(new PwdSubmitListener(this));
		// updateViews uses the three fields and forgotView found above, so it has to come after
		// them.
		updateViews();
	}
}
