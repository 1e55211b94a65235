/*
 * Shows the splash screen, registers Baidu push with a custom notification layout and starts
 * UpdateService, then posts a DelayedStartRunnable to SplashHandler after 500 ms. checkLogin picks
 * the next screen from two preference entries. It goes to HomeActivity when either entry is empty,
 * and to InputPhoneActivity when auto-login is off or the cached JSON can't be read. Otherwise it
 * decrypts the saved refresh token into refreshToken and starts AutoLoginThread. InitThread and
 * AutoLoginThread both receive this activity, and UpdateService is stopped again in onDestroy.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.CryptoUtils;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.welmezo.android.sdy.util.UpdateService;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	private final int requestCodeLogin = 1001;
	private final int requestCodeRegister = 1002;
	String defaultUser = "GUEST";
	String defaultPassword = "000000";
	
	String[] loginKeys = new String[]{"sex","interestGrp","employInfo","cityName","stateName","expOutStatus","expInStatus","workOrderStatus","woType","serviceType","merchantClass"};
	ProgressBar progressBar;
	TextView statusText;
	private ImageView logoView;
	String lastUser;
	private String cachedUser;
	String refreshToken;
	
	/**
	 * Layout and view ids for the notification are looked up by name at runtime, so getIdentifier
	 * yields 0 for any resource that doesn't exist in this package.
	 */
	private void initPush() {
		Log.e("kaka", "PushManager.startWork");
		PushManager.startWork(this.getApplicationContext(), 0, 
        		PreferenceUtil.getMetaValue(this, "api_key"));
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
        		resource.getIdentifier("notification_custom_builder", "layout", pkgName),
        		resource.getIdentifier("notification_icon", "id", pkgName),
        		resource.getIdentifier("notification_title", "id", pkgName),
        		resource.getIdentifier("notification_text", "id", pkgName)
        		);
        // Tapping a notification removes it, and each one vibrates by default. The app icon serves
        // as both the status bar icon and the layout drawable.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(this.getApplicationInfo().icon);
        // The builder is registered under id 1, the id a push message uses to pick this custom
        // layout.
        PushManager.setNotificationBuilder(this, 1, cBuilder);		
	}
	Handler handler = new SplashHandler(this);
	
	final void runInitTask() {
		InitThread iTask = new InitThread(this);
		iTask.start();
	}
	
	/**
	 * Both "lastUser" and "user" must be present. "user" holds a JSON object keyed by user name,
	 * and lastUser selects the entry to use.
	 */
	final void checkLogin() {
		lastUser = PreferenceUtil.getString(this, "lastUser");
		String cachedUserStr = PreferenceUtil.getString(this, "user");
		if (StringUtils.isEmpty(lastUser) || StringUtils.isEmpty(cachedUserStr)) {
			this.startActivity(new Intent(SplashActivity.this, HomeActivity.class));
			this.finish();
		} else {
			try {
				// A missing lastUser key makes getJSONObject throw, which the catch below turns
				// into the phone-input screen.
				JSONObject userJS = new JSONObject(cachedUserStr).getJSONObject(this.lastUser);
				if (userJS != null) {
					// An autoLogin of 0 sends the user to enter a phone number. Any other value
					// continues with a silent login.
					if (userJS.getInt("autoLogin") == 0) {
						this.startActivity(new Intent(SplashActivity.this, InputPhoneActivity.class));
						this.finish();
					} else {
						// The stored refresh token is 3DES-decrypted with the UTF-8 bytes of a
						// fixed key string before AutoLoginThread uses it.
						this.refreshToken = CryptoUtils.decrypt3DES(userJS.getString("refreshToken"), 
								"REPLACE_WITH_SECRET_KEY_".getBytes("utf-8"));
						autoLogin();
					}
				} else {
					this.startActivity(new Intent(SplashActivity.this, InputPhoneActivity.class));
					this.finish();					
				}
				
			} catch (JSONException | UnsupportedEncodingException ex) {
				this.startActivity(new Intent(SplashActivity.this, InputPhoneActivity.class));
				this.finish();
			}
		}
	}
	
	private void autoLogin() {
		new AutoLoginThread(this).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		logoView = (ImageView)this.findViewById(R.id.logo_image);
		this.logoView.setImageResource(R.drawable.logo);
		
		// Initialised before initPush, which reads the api key through PreferenceUtil.
		PreferenceUtil.init(this);		
		// 百度推送
		initPush();
		
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		statusText = (TextView)findViewById(R.id.status_text);		
		progressBar.setVisibility(View.INVISIBLE);
		statusText.setVisibility(View.INVISIBLE);
				
		Intent i = new Intent(this, UpdateService.class);
		startService(i);	
		
		// The 500 ms delay keeps the logo on screen before DelayedStartRunnable runs.
		this.handler.postDelayed(new DelayedStartRunnable(this), 500);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent i = new Intent(this, UpdateService.class);
		// Stops the service started in onCreate so it doesn't outlive the splash screen.
		stopService(i);
		System.gc();
	}
}
