/*
 * Shows one address for editing. onCreate parses the address passed as JSON in the "addrinfo"
 * extra and the saved list under the "addrinfos" preference, then fills the community name, tower,
 * unit and default-flag views. Picking a community opens another screen, and its answer (request
 * 200, result 100) replaces commCode and the shown name. Listener, thread and handler classes
 * share this activity's package-visible fields, and saveAddress, deleteAddressAsync and
 * setDefaultAddressAsync each start one such thread.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.AdvCommunity;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity{
	/**
	 * Replaced in onCreate by the list parsed from preferences; Gson gives null here when nothing
	 * is stored under that key.
	 */
	ArrayList<AddrInfo>addrInfos=new ArrayList<AddrInfo>();
	boolean isDefault=false;
	/**
	 * Starts as the passed address's community code and is overwritten when a new community is
	 * picked.
	 */
	String commCode;
	AddrInfo addrInfo;
	String userId;
	String pendingCommName;
	String pendingTowerNo;
	String pendingHouseNo;
	ImageView defaultIndicator;
	TextView commNameView;
	EditText towerNoEdit;
	EditText houseNoEdit;
	/**
	 * Handler bound to this activity; the meaning of codes such as 10020 lives in
	 * EditAddressHandler.
	 */
	Handler handler=new EditAddressHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		Gson gson=new Gson();
		// The activity must be started with extras, and "addrinfo" must hold an AddrInfo
		// serialized as JSON.
		String addrInfoJson=getIntent().getExtras().getString("addrinfo");
		addrInfo=gson.fromJson(addrInfoJson,AddrInfo.class);
		// Gson needs the full generic list Type to build AddrInfo elements, and AddrInfoListType3
		// supplies it.
		Type addrListType=new AddrInfoListType3(this).getType();
		String addrInfoListJson=PreferenceUtil.getString(this, "addrinfos");
		addrInfos=gson.fromJson(addrInfoListJson,addrListType);
		commCode=addrInfo.commCode;
		initViews();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only the community picker's answer is handled. Tower and unit are cleared because they
		// were entered for the previous community.
		if((200==requestCode)&&(100==resultCode)){
			towerNoEdit.setText("");
			houseNoEdit.setText("");
			String communityJson=intent.getExtras().getString("community");
			Gson gson=new Gson();
			AdvCommunity advCommunity=gson.fromJson(communityJson, AdvCommunity.class);
			commCode=advCommunity.commCode;
			commNameView.setText(advCommunity.commName);
			// Tells EditAddressHandler about the community change with code 10020.
			handler.sendEmptyMessage(10020);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	private void initViews(){
		isDefault=false;
		defaultIndicator=(ImageView) findViewById(R.id.edit_default_check);
		RelativeLayout toggleLayout=(RelativeLayout)findViewById(R.id.edit_set_default);
		commNameView=(TextView)findViewById(R.id.edit_community_name);
		towerNoEdit=(EditText) findViewById(R.id.edit_tower_number);
		houseNoEdit=(EditText) findViewById(R.id.edit_unit_number);
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.edit_community_layout);
		commNameView.setText(addrInfo.commName);
		// Only the exact string "Y" counts as default; null or any other value leaves isDefault
		// false.
		if(StringUtils.equals("Y", addrInfo.defaultInd)){
			isDefault=true;
			defaultIndicator.setImageResource(R.drawable.check_box_normal);
		}
		else{
			isDefault=false;
			defaultIndicator.setImageResource(R.drawable.check_box_checked);
		}
		towerNoEdit.setText(addrInfo.towerNo);
		houseNoEdit.setText(addrInfo.houseNo);
		layout.setOnClickListener(new OpenCommunityClickListener(this));
		((ImageView)findViewById(R.id.confirm)).setOnClickListener(new SaveAddressClickListener(this));
		((ImageView)findViewById(R.id.back_arrow)).setOnClickListener(new CloseAddressClickListener(this));
		toggleLayout.setOnClickListener(new DefaultToggleClickListener(this));
	}
	/**
	 * Starts a DeleteAddressThread bound to this activity; the request it sends is defined in that
	 * class.
	 */
	final void saveAddress(){
		DeleteAddressThread thread=new DeleteAddressThread(this);
		thread.start();
	}
	final void deleteAddressAsync(){
		AddAddressThread2 thread=new AddAddressThread2(this);
		thread.start();
	}
	final void setDefaultAddressAsync(){
		UpdateAddressThread thread=new UpdateAddressThread(this);
		thread.start();
	}
	/**
	 * Uses the decor view's window token, so the keyboard closes whichever field has focus; does
	 * nothing without an input service.
	 */
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!= null) {
        	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
	}
	/**
	 * Reads user.userId from the stored "userInfo" JSON. On malformed JSON or a missing key the
	 * exception is printed and userId keeps its old value.
	 */
	final void loadUserId(){
		String userInfoJson=PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj=new JSONObject(userInfoJson);
			JSONObject userObj=userInfoObj.getJSONObject("user");
			userId=userObj.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
