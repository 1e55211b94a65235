/*
 * Holds the phone and SMS code form; the click listeners copy the trimmed inputs into phone and
 * smsCode before starting worker threads that read them and report back through handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 结算前的手机号 + 短信验证码快捷登录
 */
public class FastLoginActivity extends BaseActivity {
	String from;
	String phone;
	String smsCode;
	EditText phoneEdit;
	EditText codeEdit;
	Handler handler = new FastLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_login);
		// from is the caller's extra, or null when it is absent.
		from = getIntent().getStringExtra("from");
		phoneEdit = (EditText) findViewById(R.id.edit_phonenumber);
		codeEdit = (EditText) findViewById(R.id.input_verification);
		findViewById(R.id.back_arrow).setOnClickListener(new FastLoginBackListener(this));
		findViewById(R.id.get_verification_rl).setOnClickListener(new FastLoginGetCodeListener(this));
		findViewById(R.id.next_step).setOnClickListener(new FastLoginSubmitListener(this));
	}

	/**
	 * Hides the soft keyboard using the decor view's window token, which works whichever field has
	 * focus, and skips a missing InputMethodManager.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}
}
