/*
 * Shows a 3x3 grid of point buttons for entering a gesture password, using the account id and
 * nickname from the launching intent. The point listeners append to pattern and relabel the
 * points. The confirm listener passes pattern to GestureLoginThread and resets it, and
 * InputGesturePwdHandler carries that thread's results to the screen. With type 1 the screen asks
 * for the existing gesture and hides the switch-account link.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;

/**
 * 输入手势密码:登录,或 type=1 时只验证原密码(验证通过返回 100)
 */
public class InputGesturePwdActivity extends BaseActivity {
	String userId;
	String nickName;
	int autoLogin;
	int loginType;
	String pattern = "";
	Button[] points = new Button[9];
	Handler handler = new InputGesturePwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_gesture_pwd);
		SdyApplication.getInstance().addActivity(this);

		// get().toString() throws when an extra is absent, so callers such as InputPhoneHandler
		// must put both "id" and "nickName".
		userId = getIntent().getExtras().get("id").toString();
		nickName = getIntent().getExtras().get("nickName").toString();
		// getInt gives 0 for a missing key, the same value as a normal login.
		autoLogin = getIntent().getExtras().getInt("autoLogin");
		loginType = getIntent().getExtras().getInt("type");

		((TextView) findViewById(R.id.phone_text)).setText(userId);
		((TextView) findViewById(R.id.nickname_text)).setText(nickName);
		LinearLayout grid = (LinearLayout) findViewById(R.id.lock_pattern);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int col = 0; col < 3; col++) {
				int index = row * 3 + col;
				points[index] = new Button(this);
				points[index].setText("○");
				points[index].setOnClickListener(new InputGesturePointListener(this, index + 1));
				// Same layout as the setup screen: three equal-weight columns, each 180 pixels
				// high.
				line.addView(points[index], new LinearLayout.LayoutParams(0, 180, 1));
			}
			grid.addView(line);
		}
		findViewById(R.id.btnfield).setOnClickListener(new InputGestureConfirmListener(this));
		findViewById(R.id.back_arrow).setOnClickListener(new InputGesturePwdBackListener(this));
		View change = findViewById(R.id.change);
		change.setOnClickListener(new InputGestureChangeUserListener(this));
		if (loginType == 1) {
			((TextView) findViewById(R.id.input_password_text)).setText("请绘制原手势密码");
			change.setVisibility(View.GONE);
		}
	}

	final void clearPattern() {
		pattern = "";
		for (Button point : points) {
			point.setText("○");
		}
	}
}
