/*
 * Order-entry screen for sending a parcel with the company chosen on the previous step. onCreate
 * gathers every input before building views: the company from the intent extra "company", the
 * saved address list "addrinfos" and the current address "addrinfo" from preferences via Gson, and
 * the user and customer ids from the "userInfo" JSON. initViews then fills the header texts and
 * wires the click listeners. Picking another address comes back through onActivityResult as an
 * index into addrList, after which refreshAddrText redraws the address line.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.OutExpressCompany;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄快递填写订单信息的页面
 */
public class SendExpressSecondActivity extends BaseActivity {
	String sendName,sendPhone,sendMemo;
	boolean nameValid,phoneValid;
	EditText nameEdit,phoneEdit,detailEdit;
	ImageView headerIcon,phoneIcon,addrIcon;
	/**
	 * Request code matched in onActivityResult for the address picker.
	 */
	static int REQUEST_SELECT_ADDR = 300;
	TextView addrText;
	AddrInfo selectedAddr;
	String userId;
	String customerName;
	String customerId;
	OutExpressCompany selectedCompany;
	/**
	 * Replaced in onCreate with the parsed "addrinfos" list; the index returned by the picker is
	 * looked up in it.
	 */
	private List<AddrInfo> addrList = new ArrayList<AddrInfo>();

	Handler handler = new SendSecondHandler(this);

	private void initViews(){
		// Both validity flags start true each time the views are set up.
		nameValid = phoneValid = true;
		TextView companyName = (TextView)findViewById(R.id.id_titletext);
		TextView nameText = (TextView)findViewById(R.id.id_nametext);
		TextView idText = (TextView)findViewById(R.id.id_ntalabel);
		addrText = (TextView)findViewById(R.id.id_paylabel);
		TextView agreement = (TextView)findViewById(R.id.id_agreement);
		// selectedCompany, customerName and userId are read here, so onCreate must set them before
		// calling initViews.
		companyName.setText(selectedCompany.expName);
		nameText.setText(customerName);
		idText.setText(userId);
		// Must come after addrText is bound above, because refreshAddrText writes into it.
		refreshAddrText();
		nameEdit = (EditText)findViewById(R.id.id_customname);
		phoneEdit = (EditText)findViewById(R.id.id_customphone);
		detailEdit = (EditText)findViewById(R.id.id_customaddr);
		headerIcon = (ImageView)findViewById(R.id.id_headericon);
		phoneIcon = (ImageView)findViewById(R.id.id_aaicon);
		addrIcon = (ImageView)findViewById(R.id.id_aalogo);
		RelativeLayout recieveTypeALayout = (RelativeLayout)findViewById(R.id.id_selectpaylayout);
		RelativeLayout recieveTypeBLayout = (RelativeLayout)findViewById(R.id.id_openaccountlayout);
		RelativeLayout selectAddrLayout = (RelativeLayout)findViewById(R.id.id_senderlayout);
		RelativeLayout submitLayout = (RelativeLayout)findViewById(R.id.id_submitlayout);
		recieveTypeALayout.setOnClickListener(new ReceiveTypeAClickListener(this));
		recieveTypeBLayout.setOnClickListener(new ReceiveTypeBClickListener(this));
		addrIcon.setOnClickListener(new ToggleAgreementClickListener(this));
		selectAddrLayout.setOnClickListener(new SelectAddressClickListener(this));
		submitLayout.setOnClickListener(new SubmitClickListener(this));
		ImageView backButton = (ImageView)findViewById(R.id.id_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		agreement.setOnClickListener(new AgreementClickListener(this));
	}
	
	/**
	 * Starts a SubmitSendExpressThread with this activity and returns at once.
	 */
	final void fetchDefaultAddr(){
		SubmitSendExpressThread thread = new SubmitSendExpressThread(this);
		thread.start();
	}
	
	/**
	 * Joins the address parts, adding 省, 市 and 区 only to non-empty parts; the province is dropped
	 * when the city is "上海". For example, state "A", city "B", district "C", empty line, commName
	 * "D", towerNo "5", houseNo "302" gives "A省B市C区D 5号302室".
	 */
	private void refreshAddrText(){
		String stateName = "";
		if(!StringUtils.isEmpty(selectedAddr.address.stateName) && 
				!StringUtils.equals("上海",selectedAddr.address.cityName)){
			stateName = selectedAddr.address.stateName+"省";
		}
		String cityName = "";
		if(!StringUtils.isEmpty(selectedAddr.address.cityName)){
			cityName = selectedAddr.address.cityName+"市";
		}
		String district = "";
		if(!StringUtils.isEmpty(selectedAddr.address.district)){
			district = selectedAddr.address.district+"区";
		}
		String addrLine = "";
		if(!StringUtils.isEmpty(selectedAddr.address.addressLine)){
			addrLine = selectedAddr.address.addressLine;
		}
		addrText.setText(stateName + cityName + district + addrLine 
					+ selectedAddr.commName+" "+selectedAddr.towerNo+"号"+selectedAddr.houseNo+"室");
	}
	
	
	/**
	 * Both the "user" and "customer" objects are fetched before any field is assigned, so if
	 * either is missing no field changes. If only "customerName" is missing, userId is already set
	 * when the exception is caught. Errors are printed and not rethrown.
	 */
	final void loadUserInfo(){
		String info = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObj = new JSONObject(info);
			JSONObject userObj = jsonObj.getJSONObject("user");
			JSONObject custormObj = jsonObj.getJSONObject("customer");
			userId = userObj.getString("userId");
			customerName = custormObj.getString("customerName");
			customerId = custormObj.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the soft keyboard for the whole window using the decor view's token; nothing happens
	 * if the input service is unavailable.
	 */
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if(imm!=null){
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_senderinfo);
		// Expects the launching intent to carry extras with a Serializable OutExpressCompany under
		// "company".
		selectedCompany = (OutExpressCompany)this.getIntent().getExtras().getSerializable("company");
		com.google.gson.Gson gson = new com.google.gson.Gson();
		Type type = new AddrInfoListType(this).getType();
		// The type token gives Gson the List<AddrInfo> element type.
		addrList = (List<AddrInfo>) gson.fromJson(PreferenceUtil.getString(this, "addrinfos"),type);
		String selectedAddrJson = PreferenceUtil.getString(this, "addrinfo");
		// selectedAddr must be non-null here, since initViews calls refreshAddrText, which
		// dereferences it.
		selectedAddr = gson.fromJson(selectedAddrJson,AddrInfo.class);
		loadUserInfo();
		initViews();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the address-picker request is handled here, and only result code 100 counts as a
		// choice; other results for it are ignored.
		if(REQUEST_SELECT_ADDR==requestCode){
			if(100==resultCode){
				// "idx" is a position in addrList; the chosen entry becomes the current address
				// and the text is redrawn.
				int index = data.getExtras().getInt("idx");
				selectedAddr = addrList.get(index);
				refreshAddrText();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
