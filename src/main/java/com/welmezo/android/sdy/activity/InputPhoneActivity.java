/*
 * Phone-number login screen. It wires the login, register and quit buttons to listener objects
 * that receive this activity, and fills in the last used phone number from saved preferences.
 * Loading users, syncing a user and the follow-up after a community is added each run on a thread
 * class started here. The loading dialog is shown before loading or follow-up work starts, and it
 * is dismissed on every resume.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InputPhoneActivity extends BaseActivity {

	EditText phoneInput;
	TextView tipView;
	String phone;
	boolean ready;

	/**
	 * Set on the first onResume, so the saved-user prefill and the userList fill run once per
	 * activity instance rather than on every return to this screen.
	 */
	private boolean userLoaded = false;
	
	int selectedIndex = -1;

	ArrayList<String> userList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_phone);
		SdyApplication.getInstance().addActivity(this);
		ready = true;
		initViews();
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.username);
		TextView loginBtn = (TextView) findViewById(R.id.btnlogin);
		TextView registeBtn = (TextView) findViewById(R.id.btnregiste);
		loginBtn.setOnClickListener(new InputPhoneLoginClickListener(this));
		registeBtn.setOnClickListener(new InputPhoneRegisterClickListener(this));
		
		ImageView imgQuit = (ImageView) findViewById(R.id.imgQuit);
		imgQuit.setOnClickListener(new InputPhoneQuitClickListener(this));
	}
	
	
	/**
	 * Field initializers run during construction, so this handler already exists before onCreate
	 * and before any listener or thread created later can reach it.
	 */
	Handler handler = new InputPhoneHandler(this);

	final void loadUsers() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new InputPhoneLoadUsersThread(this).start();
	}

	final void syncUser() {
		new InputPhoneSyncUserThread(this).start();
	}

	public void showAddCommunityDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(InputPhoneActivity.this);
		builder.setTitle("提示").setMessage("微信用户首次登录，请先添加小区信息，立即前往>>>>")
				.setCancelable(false)
				.setPositiveButton("确定", new InputPhoneAddCommunityListener(this))
				.show();
	}

	private final int addCommunityRequest = 1000;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1000 with result code 100 starts the community follow-up thread. Any
		// other result for request 1000 is dropped without reaching super, while other request
		// codes go to super.
		if (addCommunityRequest == requestCode) {
			if (100 == resultCode) {
				if (loadingDialog != null && !loadingDialog.isShowing()) {
					loadingDialog.show();
				}
				new InputPhoneCommunityAddedThread(this).start();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private final int otherRequest = 1001;

	@Override
	protected void onResume() {
		super.onResume();
		
		if (loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
			
		
		if(!userLoaded ){
			userLoaded = true;
			String lastUser = PreferenceUtil.getString(this, "lastUser");
			String userRecord = PreferenceUtil.getString(this, "user");
			// Both preferences are needed: lastUser names the key to look up, and userRecord is
			// the JSON object holding one entry per saved phone number.
			if(StringUtils.isEmpty(lastUser) || StringUtils.isEmpty(userRecord)){
				return;
			}
			
			try {
				JSONObject users = new JSONObject(userRecord);
				// getJSONObject throws JSONException when lastUser is not a key, so the catch then
				// skips both the prefill and the filling of userList.
				JSONObject user = users.getJSONObject(lastUser);
				if (user != null) {
					phoneInput.setText(lastUser);
					phoneInput.setSelection(lastUser.length());
				}
				
				Iterator<?> iterator = users.keys();
				while(iterator.hasNext()){
					userList.add(iterator.next().toString());
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	private long lastBackPressTime = 0;

	// A second back press within two seconds kills the process
	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {

		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a first press at time t stores t and shows the toast. A press at t+1500 ms
			// gives 1500, which is not above 2000, so the else branch kills the process.
			if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {

				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();

			} else {

				android.os.Process.killProcess(android.os.Process.myPid());
			}

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
