/*
 * Edits the customer's real name, either for the stored user or, when opened with extras, for the
 * userId passed in. The stored name prefills the box only for the stored user. saveRealName posts
 * the userId and newName to updateUserInfo, saves the returned userInfo, and sends
 * EditRealNameHandler 10011 on success, 10002 with errorMsg on refusal, or 10001 otherwise.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditRealNameActivity extends BaseActivity{;
private String userId;
private String customerName;
/**
 * "N" means the stored user is edited; any other value makes saveRealName use fromUserId.
 */
String fromWXFlag="N";
private String fromUserId="0";
String newName;
EditText realNameEdit;
private Handler handler=new EditRealNameHandler(this);
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_edit_real_name);
	if(null!=getIntent().getExtras()){
		// When any extras exist both values are replaced from them, and a missing extra becomes
		// null.
		fromWXFlag=getIntent().getStringExtra("fromWXAddAddressActivity");
		fromUserId=getIntent().getStringExtra("userId");
	}
	// Only the stored-user path loads customerName, so the box starts empty for a passed user.
	if(fromWXFlag.equals("N")){
		loadUserInfo();
	}
	initViews();
}
private void initViews(){
	realNameEdit=(EditText)findViewById(R.id.edit_real_name);
	// isNotBlank also skips whitespace-only names, leaving the box empty.
	if(StringUtils.isNotBlank(customerName)){
		realNameEdit.setText(customerName);
		realNameEdit.setSelection(customerName.length());
	}
	((ImageView)findViewById(R.id.confirm)).setOnClickListener(new EditRealNameSubmitListener(this));
	((ImageView)findViewById(R.id.back_arrow)).setOnClickListener(new EditRealNameCancelListener(this));
}
private void loadUserInfo(){
	String userInfoJson=PreferenceUtil.getString(this, "userInfo");
	try {
		JSONObject userInfoObj=new JSONObject(userInfoJson);
		JSONObject userObj=userInfoObj.getJSONObject("user");
		// customer is fetched before userId is set, so if it is missing neither field changes.
		JSONObject custObj=userInfoObj.getJSONObject("customer");
		userId=userObj.getString("userId");
		customerName=custObj.getString("customerName");
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
final void hideKeyboard(){
	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm!= null) {
    	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
final void saveRealName(){
	JSONObject paramObj=new JSONObject();
	// userId comes from storage in the "N" case and from the intent otherwise.
	if(fromWXFlag.equals("N")){
		loadUserInfo();
	}
	else{
		userId=fromUserId;
	}
	try {
		paramObj.put("userId", userId);
		paramObj.put("customerName", newName);
		String result=ApiClient.request(this,"/api/platform.proc?", "updateUserInfo", paramObj.toString(), handler, true);
		if(StringUtils.isEmpty(result)||StringUtils.equals("error", result)){
			handler.sendEmptyMessage(10001);
		}
		else{
			JSONObject retObj=new JSONObject(result);
			String errorCode=retObj.getString("errorCode");
			if(!StringUtils.equals("00000000", errorCode)){
				Message message=handler.obtainMessage();
				message.what=10002;
				message.obj=retObj.getString("errorMsg");
				handler.sendMessage(message);
			}
			else{
				// The reply replaces the stored userInfo even when the name was saved for a user
				// passed in by intent.
				PreferenceUtil.saveData(this, new Data[]{new Data("userInfo",retObj.toString())});
				handler.sendEmptyMessage(10011);
			}
		}
	} catch (JSONException e) {
		handler.sendEmptyMessage(10001);
	}
}
}
