/*
 * Password entry screen for a user chosen before it opens. It reads the user id, nickname,
 * auto-login flag, login type and caller tag from the launching intent, shows the id and nickname,
 * and hands every button to a listener object given this activity. Login type 1 turns the screen
 * into a prompt for the current password with a confirm button. The stored head image is loaded on
 * each resume and released on destroy.
 */
package com.welmezo.android.sdy.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.uiwidget.HeadImage;

import java.io.File;

public class InputPwdActivity extends BaseActivity {
	String userId;
	EditText passwordInput;
	int loginType;
	int autoLogin;
	String unusedText;

	/**
	 * Caller tag. It stays "Myself" unless the intent carries a non-null "from" extra.
	 */
	String source = "Myself";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_pwd);

		SdyApplication.getInstance().addActivity(this);
		// filesPath is set here, before onResume builds the head image path from it.
		filesPath = getApplicationContext().getFilesDir().getAbsolutePath();
		headImage = (HeadImage) findViewById(R.id.imgHead);

		// The "id" and "nickName" extras must be present, because toString is called on the value
		// get returns. getInt gives 0 for a missing autoLogin or type.
		userId = getIntent().getExtras().get("id").toString();
		nickName = getIntent().getExtras().get("nickName").toString();
		autoLogin = getIntent().getExtras().getInt("autoLogin");

		loginType = getIntent().getExtras().getInt("type");

		String from = getIntent().getExtras().getString("from");
		if (from != null)
			source = from;

		initViews();
	}

	private HeadImage headImage;

	private String nickName;

	private void initViews() {
		LinearLayout group = (LinearLayout) findViewById(R.id.pwdArea);
		TextView pwdDescText = (TextView) findViewById(R.id.pwdDescText);
		TextView btnLogin = (TextView) findViewById(R.id.btnlogin);

		passwordInput = (EditText) findViewById(R.id.password);
		btnLogin.setOnClickListener(new InputPwdLoginClickListener(this));

		TextView user = (TextView) findViewById(R.id.username);
		TextView nick = (TextView) findViewById(R.id.nickname);

		user.setText(userId);
		nick.setText(nickName);

		RelativeLayout otherLogin = (RelativeLayout) findViewById(R.id.areaOtherLogin);

		RelativeLayout forget = (RelativeLayout) findViewById(R.id.areaForgetPass);

		otherLogin.setOnClickListener(new InputPwdOtherLoginClickListener(this));

		forget.setOnClickListener(new InputPwdForgetClickListener(this));

		ImageView back = (ImageView) findViewById(R.id.imgBack);
		back.setOnClickListener(new InputPwdBackClickListener(this));

		RelativeLayout registe = (RelativeLayout) findViewById(R.id.areaRegiste);
		registe.setOnClickListener(new InputPwdRegisterClickListener(this));
		// Type 1 hides the pwdArea group and relabels the hint and the button. Any other type
		// keeps the layout as inflated.
		if (loginType == 1) {
			pwdDescText.setText("请输入原密码");
			group.setVisibility(View.GONE);
			btnLogin.setText("确定");
		}
	}

	Handler handler = new InputPwdHandler(this);

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dropping the bitmap reference lets its memory be reclaimed once the activity is gone.
		headImage.setImageBitmap(null);
		System.gc();
	}

	private String filesPath;

	@Override
	protected void onResume() {
		super.onResume();

		// The image file is <files dir>/head/<userId>.png. When it is absent, the view keeps
		// whatever image it already shows.
		File target = new File(filesPath + "/" + "head/", userId + ".png");
		if (target.exists()) {
			headImage.setImageBitmap(BitmapFactory.decodeFile(filesPath + "/head/" + userId + ".png"));
		}
	}
}
