/*
 * Shows the phone number the verification code will go to, with the user's nickname. It wires the
 * back, send-code and next-step buttons, each given this activity so they can read userId,
 * codeInput and handler.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 短信验证身份(找回支付密码)
 */
public class GetVerificationActivity extends BaseActivity {
	String userId;                     // 手机号
	EditText codeInput;
	/**
	 * Shared with the background send thread, which posts its outcome codes here.
	 */
	Handler handler = new GetVerificationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_verification);
		Bundle extras = getIntent().getExtras();
		// The id extra is the phone number, shown in the hint and sent as mobileNo in the SMS
		// request.
		userId = extras.getString("id");

		((TextView) findViewById(R.id.verification_hint)).setText("验证码将发送到手机: " + userId);
		((TextView) findViewById(R.id.nickname_text)).setText(extras.getString("nickname"));
		codeInput = (EditText) findViewById(R.id.input_verification);
		findViewById(R.id.back_arrow).setOnClickListener(new VerificationBackClickListener(this));
		findViewById(R.id.get_verification).setOnClickListener(new VerificationSendClickListener(this));
		findViewById(R.id.next_step).setOnClickListener(new VerificationNextClickListener(this));
	}
}
