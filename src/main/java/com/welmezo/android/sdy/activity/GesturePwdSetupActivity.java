/*
 * Lets the signed-in user set a gesture password by tapping points on a 3x3 grid of buttons built
 * in code and drawing the same sequence twice. The point and confirm listeners read and change the
 * buttons and the tapped sequence held in fields here. The confirm listener keeps the first
 * drawing in firstPattern and, once both drawings match, puts it in password and starts
 * GesturePwdSetThread. User details come from the JSON stored under "userInfo", and saveUserInfo
 * writes flags back into that same JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手势密码:依次点击 3x3 的点(至少 4 个),绘制两次
 */
public class GesturePwdSetupActivity extends BaseActivity {
	String userId;
	String nickName = "";
	String pattern = "";
	/**
	 * Null while waiting for the first drawing; the confirm listener sets it after a valid first
	 * drawing and resets it to null on a mismatch.
	 */
	String firstPattern;
	String password;
	Button[] points = new Button[9];
	TextView hintText;
	Handler handler = new GesturePwdSetupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_pwd_setup);
		// Must run before the two setText calls below, which show userId and nickName; if parsing
		// fails, userId stays null.
		loadUserInfo();
		((TextView) findViewById(R.id.phone_text)).setText(userId);
		((TextView) findViewById(R.id.nickname_text)).setText(nickName);
		hintText = (TextView) findViewById(R.id.edit_gesture_text);
		LinearLayout grid = (LinearLayout) findViewById(R.id.lock_pattern);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int col = 0; col < 3; col++) {
				// Points are numbered 1 to 9 row by row; e.g. row 1, col 2 gives index 5 and
				// listener number 6.
				int index = row * 3 + col;
				points[index] = new Button(this);
				points[index].setText("○");
				points[index].setOnClickListener(new GestureSetupPointListener(this, index + 1));
				// Width 0 with weight 1 splits each row into three equal columns; the height is a
				// fixed 180 pixels.
				line.addView(points[index], new LinearLayout.LayoutParams(0, 180, 1));
			}
			grid.addView(line);
		}
		findViewById(R.id.confirm).setOnClickListener(new GestureSetupConfirmListener(this));
		findViewById(R.id.back_arrow).setOnClickListener(new GesturePwdSetupBackListener(this));
	}

	/**
	 * Resets both the recorded sequence and every button label, so the grid shows no order
	 * numbers.
	 */
	final void clearPattern() {
		pattern = "";
		for (Button point : points) {
			point.setText("○");
		}
	}

	final void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject user = new JSONObject(userInfo).getJSONObject("user");
			userId = user.getString("userId");
			// nickName keeps its empty default when the stored user has no nickName key.
			if (user.has("nickName"))
				nickName = user.getString("nickName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void saveUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			// Sets queryPwdType to "B", the value InputPhoneHandler checks to send the next login
			// to the gesture screen; the rest of the stored JSON is kept and saved back whole.
			jsonObject.getJSONObject("user").put("dftPwdInd", "N").put("queryPwdType", "B");
			PreferenceUtil.saveData(this, new Data("userInfo", jsonObject.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
