/*
 * Lets the user choose gesture, input or payment password setup. onCreate binds one click listener
 * per option, then loads the user's id, nick name and password flags from the "userInfo"
 * preference. openPasswordInput first asks for the current password on the gesture screen or the
 * input screen, chosen by queryPwdType. onActivityResult then opens the setup screen named by
 * pendingAction when that check comes back with result code 100.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPasswordTypeActivity extends Activity {
	
	
	/**
	 * 0:无动作 1:设置手势密码 2:设置输入密码
	 */
	int pendingAction;
	
	private String userId;
	
	private String nickName = "";
	
	/**
	 * One request code is shared by both verification screens, so onActivityResult can recognise a
	 * reply from either.
	 */
	private final int requestCode = 1000;
	
	String defaultPwdInd = "";
	
	private String queryPwdType = "";
	
	
	private void initViews(){
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new PasswordTypeCancelClickListener(this));
		
		RelativeLayout gestureLayout = (RelativeLayout)findViewById(R.id.password_type_gesture);
		RelativeLayout inputLayout = (RelativeLayout)findViewById(R.id.password_type_input);
		RelativeLayout paymentLayout = (RelativeLayout)findViewById(R.id.password_type_payment);
		
		gestureLayout.setOnClickListener(new PasswordTypeGestureClickListener(this));
		inputLayout.setOnClickListener(new PasswordTypeInputClickListener(this));
		paymentLayout.setOnClickListener(new PasswordTypePaymentClickListener(this));
		
	}
	
	
	final void  openPasswordInput(){
		// "B" selects the gesture screen, and any other value, including the empty default,
		// selects the input screen. Both screens get the same extras: id, nickName, autoLogin 1
		// and type 1.
		if(StringUtils.equals("B", queryPwdType)){
			Intent intent1 = new Intent(this, InputGesturePwdActivity.class);
			intent1.putExtra("id", userId);
			intent1.putExtra("nickName", nickName);
			intent1.putExtra("autoLogin", 1);
			intent1.putExtra("type", 1);
			startActivityForResult(intent1, requestCode);
		}else{
			Intent intent1 = new Intent(this, InputPwdActivity.class);
			intent1.putExtra("id", userId);
			intent1.putExtra("nickName", nickName);
			intent1.putExtra("autoLogin", 1);
			intent1.putExtra("type", 1);
			startActivityForResult(intent1, requestCode);
		}
	}
	
	final void loadUserInfo(){
		String userInfoJson = PreferenceUtil.getString(this, "userInfo");
        try {
        	JSONObject userInfoObj = new JSONObject(userInfoJson);
        	JSONObject user = userInfoObj.getJSONObject("user");
        	userId = user.getString("userId");
        	// nickName is optional and stays "" when absent. queryPwdType and dftPwdInd are
        	// required: if either is missing, the exception leaves it at its earlier value, while
        	// userId has already been set.
        	if(user.has("nickName")){
        		nickName = user.getString("nickName");
        	}
        	queryPwdType  = user.getString("queryPwdType");
        	defaultPwdInd = user.getString("dftPwdInd");
        } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(this.requestCode == requestCode){
			// Only result code 100 leads to setup. pendingAction 0 or any other result code does
			// nothing, and super is not called for this request code.
			if(100 == resultCode){
				if(this.pendingAction == 1){
					Intent intent = new Intent(this, GesturePwdSetupActivity.class);
					startActivity(intent);
				}else if(this.pendingAction == 2){
					Intent intent1 = new Intent(this, InputPwdSetupActivity.class);
					intent1.putExtra("pwd_type", 1);
					startActivity(intent1);
				}
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_password_type);
		initViews();
		loadUserInfo();
	}
	

}
