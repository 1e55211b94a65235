/*
 * Shows a user's received (InExpress) and sent (OutExpress) express items in one ListView, under a
 * tab header that carries counts and underline colors. The counts start from the saved "r_e_num"
 * and "s_e_num" preferences and are recounted and saved again whenever a list is shown. Each load,
 * send, delete and cancel action starts its own worker thread that receives this activity, and
 * most of them first show loadingDialog. ExpressHandler is built with this activity and is also
 * passed to both adapters. onResume starts ExpressListLoadThread every time, and currentTab
 * records which list is bound.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.RecievedExpressAdapter;
import com.welmezo.android.sdy.adapter.SendedExpressAdapter;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.InExpress;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.dialog.ProgressDialog2;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyExpressActivity extends BaseActivity {

	public static final String ACCOUNT_CODE = "C000003";
	private static final int REQUEST_CODE_1 = 2001;
	private static final int REQUEST_CODE_2 = 2002;

	ProgressDialog2 progressDialog;

	private RecievedExpressAdapter receivedAdapter;
	private SendedExpressAdapter sendedAdapter;
	private ListView expressListView;
	
	int count;
	int selectedIndex;
	String userId;
	String customerId;
	private TextView receiveCount;
	private TextView sendCount;
	View sendLine;
	View receiveLine;
	TextView sendLabel;
	TextView receiveLabel;
	ArrayList<InExpress> inExpressList = new ArrayList<InExpress>();
	ArrayList<OutExpress> outExpressList = new ArrayList<OutExpress>();
	private ImageView icon;
	private TextView titleText;
	private RelativeLayout receiveTab;
	private RelativeLayout sendTab;
	/**
	 * Starts at 1, the received tab; showSendList sets it to 0 and showReceiveList sets it to 1.
	 */
	int currentTab = 1;
	
	AddrInfo addrInfo;
	
	Handler handler = new ExpressHandler(this);
	
	
	private void initViews() {

		this.icon = (ImageView)this.findViewById(R.id.icon);
		this.titleText = (TextView)this.findViewById(R.id.titleText);
		this.receiveTab = (RelativeLayout)this.findViewById(R.id.tabReceive);
		this.sendTab = (RelativeLayout)this.findViewById(R.id.tabSend);
		
		RelativeLayout myexpressRecieveRela = (RelativeLayout) findViewById(R.id.myexpressRecieveRela);
		RelativeLayout myExpressSendedRela = (RelativeLayout) findViewById(R.id.myexpressSendRela);
		this.receiveLabel = (TextView)this.findViewById(R.id.receiveLabel);
		this.sendLabel = (TextView)this.findViewById(R.id.sendLabel);
		
		this.sendCount = (TextView)this.findViewById(R.id.sendCount);
		this.receiveCount = (TextView)this.findViewById(R.id.receiveCount);
		this.sendLine = this.findViewById(R.id.sendLine);
		this.receiveLine = this.findViewById(R.id.receiveLine);
		
		// When the saved counts are empty the header shows 0; a non-numeric saved value would make
		// parseInt throw.
		String r_e_num = PreferenceUtil.getString(this, "r_e_num");
		String s_e_num = PreferenceUtil.getString(this, "s_e_num");
		int receiveNum = 0;
		int sendNum = 0;
		if(!StringUtils.isEmpty(r_e_num)){
			receiveNum = Integer.parseInt(r_e_num);
		}
		if(!StringUtils.isEmpty(s_e_num)){
			sendNum = Integer.parseInt(s_e_num);
		}
		this.receiveCount.setText(String.valueOf(receiveNum));
		this.sendCount.setText(String.valueOf(sendNum));
		
		myexpressRecieveRela.setOnClickListener(new ExpressTabOneClickListener(this));
		myExpressSendedRela.setOnClickListener(new ExpressTabTwoClickListener(this));
		
		ImageView homeNav = (ImageView)this.findViewById(R.id.homeNav);
		ImageView myselfNav = (ImageView)this.findViewById(R.id.myselfNav);
		
		homeNav.setOnClickListener(new HomeNavClickListener(this));
		myselfNav.setOnClickListener(new MyselfNavClickListener(this));
		
		this.expressListView = (ListView)this.findViewById(R.id.listView);
		// Both adapters are built once and swapped on expressListView by the show methods.
		receivedAdapter = new RecievedExpressAdapter(this, handler);
		sendedAdapter = new SendedExpressAdapter(this, handler);
		
		expressListView.setOnItemClickListener(new ExpressItemClickListener(this));
		
		this.initTabs();
	}
	/**
	 * Highlights this screen's own navigation entry with the highlighted express icon and a red
	 * title, then attaches the receiveTab and sendTab listeners.
	 */
	private void initTabs(){
		this.icon.setImageResource(R.drawable.icon_express_hl);
		this.titleText.setTextColor(this.getResources().getColor(R.color.red));			
		this.receiveTab.setOnClickListener(new ExpressQueryNavClickListener(this));
		this.sendTab.setOnClickListener(new SendExpressNavClickListener(this));
	}
	
	/**
	 * The dialog is shown only when it exists and is not already showing; loadingDialog is
	 * inherited from BaseActivity, since it is not declared here.
	 */
	final void loadExpressList() {

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ExpressListLoadThread(this).start();
	}

	/**
	 * Unlike the load and delete methods, this starts its thread without showing the loading
	 * dialog.
	 */
	final void sendInExpress(int position, String terminal) {
		new ExpressInSendThread(this, position, terminal).start();
	}

	final void deleteInExpress(String expNo) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ExpressInDeleteThread(this, expNo).start();
	}

	final void loadOutExpressList() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ExpressOutListLoadThread(this).start();
	}

	final void deleteOutExpress(String expNo) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ExpressOutDeleteThread(this, expNo).start();
	}
	
	/**
	 * Only the sent list uses these: showSendList passes both to SendedExpressAdapter together
	 * with outExpressList.
	 */
	ArrayList<WorkOrder> workOrderList = new ArrayList<WorkOrder>();
	ArrayList<Order> orderList = new ArrayList<Order>();
	final void loadWorkOrderTime(){
		new WorkOrderTimeLoadThread(this).start();
	}

	/**
	 * Counts outgoing items whose expStatus is A, B or C, saves the count as "s_e_num" and shows
	 * it; for statuses [A, C, E, B] the count is 3. It then sets the sent underline and received
	 * label to textColor2, the received underline to lightGray and the sent label to warm_grey,
	 * and binds the sent adapter.
	 */
	final void showSendList() {
		int count = 0;
		for(int i=0;i<this.outExpressList.size();i++){
			OutExpress outExpress = this.outExpressList.get(i);
			if(StringUtils.equals("A", outExpress.expStatus) ||
					StringUtils.equals("B", outExpress.expStatus) || StringUtils.equals("C", outExpress.expStatus)){
				count ++;
			}
		}
		PreferenceUtil.saveData(this, new Data[]{new Data("s_e_num",String.valueOf(count))});
		this.sendCount.setText(String.valueOf(count));
		this.sendLine.setBackgroundColor(this.getResources().getColor(R.color.textColor2));
		this.receiveLabel.setTextColor(this.getResources().getColor(R.color.textColor2));
		this.receiveLine.setBackgroundColor(this.getResources().getColor(R.color.lightGray));
		this.sendLabel.setTextColor(this.getResources().getColor(R.color.warm_grey));
		sendedAdapter.setExpress(outExpressList);
		sendedAdapter.setWorkOrders(workOrderList);
		sendedAdapter.setOrders(orderList);
		expressListView.setAdapter(sendedAdapter);
		sendedAdapter.notifyDataSetChanged();
		currentTab = 0;
	}

	/**
	 * Mirrors showSendList for incoming items but counts statuses A, B and D, not C, into
	 * "r_e_num"; for [A, C, D] the count is 2. The color roles of the two sides are swapped.
	 */
	final void showReceiveList() {
		
		int count = 0;
		for(int i=0;i<this.inExpressList.size();i++){
			InExpress inExpress = this.inExpressList.get(i);
			if(StringUtils.equals("A", inExpress.expStatus) ||
					StringUtils.equals("B", inExpress.expStatus) || StringUtils.equals("D", inExpress.expStatus)){
				count ++;
			}
		}
		PreferenceUtil.saveData(this, new Data[]{new Data("r_e_num",String.valueOf(count))});
		this.receiveCount.setText(String.valueOf(count));
		this.receiveLine.setBackgroundColor(this.getResources().getColor(R.color.textColor2));
		this.sendLabel.setTextColor(this.getResources().getColor(R.color.textColor2));
		this.sendLine.setBackgroundColor(this.getResources().getColor(R.color.lightGray));
		this.receiveLabel.setTextColor(this.getResources().getColor(R.color.warm_grey));
		receivedAdapter.setRecievedExpressList(inExpressList);
		expressListView.setAdapter(receivedAdapter);
		receivedAdapter.notifyDataSetChanged();
		currentTab = 1;

	}
	
	final void cancelInExpress(String terminal){
		new ExpressInCancelThread(this, terminal).start();
	}
	
	/**
	 * Shows the loading dialog before starting ExpressOutCancelThread with the given wno;
	 * cancelInExpress above does not show it.
	 */
	final void cancelOutExpress(String wno){
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new ExpressOutCancelThread(this, wno).start();
	}
	
	/**
	 * Reads customer.customerId before user.userId, so a record missing "customer" throws before
	 * userId is read and both fields keep their earlier values.
	 */
	final void loadUserIds(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfoStr);
			JSONObject customerJson = userInfoJson.getJSONObject("customer");
			this.customerId = customerJson.getString("customerId");
			JSONObject userJson = userInfoJson.getJSONObject("user");
			this.userId = userJson.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gson.fromJson returns null for a null string, so addrInfo is null when nothing is stored
	 * under "addrinfo".
	 */
	final void loadAddrInfo(){
		String addrJson = PreferenceUtil.getString(this, "addrinfo");
		addrInfo = new Gson().fromJson(addrJson, AddrInfo.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_express);
		this.initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back always goes to HomeActivity; overridePendingTransition is called right after
		// startActivity so the right-slide animation applies to this transition.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, HomeActivity.class));
			this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			MyExpressActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so coming back from another screen refreshes the list.
		this.loadExpressList();
	}
}
