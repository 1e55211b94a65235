/*
 * Screen where the signed-in user enters a new password twice. The user id and nickname come from
 * the "userInfo" JSON saved in preferences, and the pwd_type extra picks the login or payment
 * label. submitPassword encrypts the password with 3DES under the saved "pwdKey" and sends it as a
 * userPwdSet request through ApiClient. It reports the result to the handler by message code:
 * 10001 for an empty, "error" or unparsable reply or an encoding failure, 10002 with the server's
 * errorMsg, and 10007 on success. saveUserInfo writes dftPwdInd=N and queryPwdType=A into the
 * stored user record.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.uiwidget.HeadImage;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InputPwdSetupActivity extends BaseActivity {
	EditText passwordInput, confirmInput;
	private int pwdType;
	String password;
	String pwdValue;
	private String userId;
	private Handler handler = new InputPwdSetupHandler(this);

	private String nickName;
	private HeadImage headImage;
	private String filesPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pwd_setup);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// pwd_type defaults to 1 when absent. A value of 1 shows the login-password label and any
		// other value shows the payment-password label.
		pwdType = bundle.getInt("pwd_type", 1);

		// loadUserInfo runs before initViews, so userId and nickName are already set when the name
		// views are filled.
		loadUserInfo();
		initViews();
		Toast.makeText(InputPwdSetupActivity.this, "登陆密码最少需要输入6位,只能为数字或者字母", Toast.LENGTH_SHORT).show();
	}

	private void initViews() {
		filesPath = getApplicationContext().getFilesDir().getAbsolutePath();
		headImage = (HeadImage) findViewById(R.id.imgHead);

		TextView label = (TextView) findViewById(R.id.pwdLabel);
		if (pwdType == 1) {
			label.setText(R.string.pwd_label_login);
		} else {
			label.setText(R.string.pwd_label_pay);
		}

		passwordInput = (EditText) findViewById(R.id.password);
		confirmInput = (EditText) findViewById(R.id.confirm_pwd);

		TextView user = (TextView) findViewById(R.id.username);
		TextView nick = (TextView) findViewById(R.id.nickname);

		user.setText(userId);
		// nickName stays null when the stored user has no nickName key, and in that case the view
		// keeps its layout text.
		if (!StringUtils.isEmpty(nickName)) {
			nick.setText(nickName);
		}

		ImageView next = (ImageView) findViewById(R.id.confirm);
		next.setOnClickListener(new InputPwdSetupNextClickListener(this));

		ImageView back = (ImageView) findViewById(R.id.imgBack);
		back.setOnClickListener(new InputPwdSetupBackClickListener(this));

	}

	final void saveUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");

		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			JSONObject user = jsonObject.getJSONObject("user");
			// Both flags go onto the nested user object, which jsonObject still holds, so
			// serializing jsonObject saves them. A parse failure leaves the stored value
			// unchanged.
			user.put("dftPwdInd", "N").put("queryPwdType", "A");
			PreferenceUtil.saveData(this, new Data[] { new Data("userInfo", jsonObject.toString()) });
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");

		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			JSONObject users = jsonObject.getJSONObject("user");
			userId = users.getString("userId");
			if (users.has("nickName"))
				nickName = users.getString("nickName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void submitPassword() {
		JSONObject pwd = new JSONObject();
		String key = PreferenceUtil.getString(InputPwdSetupActivity.this, "pwdKey");
		// Reloads userId from preferences right before the request body is built.
		loadUserInfo();
		try {
			pwd.put("userId", userId);
			// The UTF-8 bytes of the saved key form the 3DES key. The request carries CryptoUtils'
			// encrypted output, not the plain password field.
			pwd.put("password", CryptoUtils.encrypt3DES(password, key.getBytes("utf-8")));
			pwd.put("pwdType", "A");

			String content = ApiClient.request(this, "/api/platform.proc?", "userPwdSet", pwd.toString(), handler, true);
			if (StringUtils.isEmpty(content) || StringUtils.equals("error", content)) {
				handler.sendEmptyMessage(10001);
				return;
			}

			JSONObject jsonObject = new JSONObject(content);
			// Any errorCode other than "00000000" counts as a failure. A reply with no errorCode
			// or errorMsg throws JSONException and is reported as 10001.
			if (!StringUtils.equals("00000000", jsonObject.getString("errorCode"))) {
				Message message = handler.obtainMessage();
				message.what = 10002;
				message.obj = jsonObject.getString("errorMsg");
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

	@Override
	protected void onDestroy() {
		super.onDestroy();

		headImage.setImageBitmap(null);
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// userId is refreshed before the head image path is built, so the image matches the user
		// currently stored.
		loadUserInfo();
		File target = new File(filesPath + "/" + "head/", userId + ".png");
		if (target.exists()) {
			headImage.setImageBitmap(BitmapFactory.decodeFile(filesPath + "/head/" + userId + ".png"));
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

}
