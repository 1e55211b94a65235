/*
 * Picks a delivery address from one of two lists that share one ListView: community addresses
 * through AddressAdapter, or the user's receive addresses through ReceiveAddressAdapter.
 * useCommunityList decides which loader thread onResume starts. refreshAddrList and
 * refreshReceiveList each put their own adapter onto the list. queryCommunity asks the server for
 * one community's details and reports the outcome to ReceiveAddressHandler as a message.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AddressAdapter;
import com.welmezo.android.sdy.adapter.ReceiveAddressAdapter;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectReceiveAddressActivity extends BaseActivity {
	
	
	private ListView addrList;
	
	/**
	 * 小区地址的适配器
	 */
	private AddressAdapter addressAdapter;
	
	private ReceiveAddressAdapter receiveAdapter;
	
	private TextView titleView;
	

	
	private Context context;
	
	List<AddrInfo> addrInfos = new ArrayList<AddrInfo>();
	
	/**
	 * A boxed Boolean that starts true, so the community list loads first.
	 */
	Boolean useCommunityList = true;
	
	String userId;
	
	
	List<ReceiveAddrInfo> receiveAddrs = new ArrayList<ReceiveAddrInfo>();
	
	Handler handler = new ReceiveAddressHandler(this);
	
	TextView searchView;
	TextView confirmView;
	
	
	
	private void initViews(){
		ImageView addView = (ImageView)findViewById(R.id.select_addr_add);
		addView.setOnClickListener(new ReceiveAddressAddClickListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new ReceiveAddressCancelClickListener(this));
		
		addrList = (ListView)findViewById(R.id.listView_chose);
		
		// Both adapters are given the same handler as the activity.
		addressAdapter = new AddressAdapter(this,handler);
		receiveAdapter = new ReceiveAddressAdapter(this,handler);
		
		addrList.setOnItemClickListener(new ReceiveAddressItemClickListener(this));
		
		searchView = (TextView)findViewById(R.id.select_addr_first_tab_layout);
		confirmView = (TextView)findViewById(R.id.select_addr_second_tab_layout);
		
		searchView.setOnClickListener(new ReceiveAddressFirstTabClickListener(this));
		
		boolean fromHomeDelivery = getIntent().getBooleanExtra("fromShoppingOrTakeaway", false);
		
		// Unless the "fromShoppingOrTakeaway" extra is true, the second tab gets no click listener
		// here.
		if(fromHomeDelivery){
			confirmView.setOnClickListener(new ReceiveAddressSecondTabClickListener(this));
		}
		
		
	}
	
	/**
	 * Each outcome maps to a message. An empty or "error" reply, or unparseable JSON, sends 10001.
	 * An errorCode other than "00000000" sends 10002 with errorMsg as the message object. On
	 * success, the whole response is saved under the "community" preference before 10018 is sent,
	 * so the preference is already written when 10018 arrives.
	 */
	final void queryCommunity(String commCode){
		loadUserId();
		JSONObject request = new JSONObject();
		try {
			request.put("commCode", commCode);
			
			String respStr = ApiClient.request(this, "/api/platform.proc?", "queryCommunity", request.toString(), handler, true);
			
			if(StringUtils.isEmpty(respStr) || StringUtils.equals("error", respStr)){
				handler.sendEmptyMessage(10001);
				return;
			}
			
			JSONObject response = new JSONObject(respStr);
			
			if(!StringUtils.equals("00000000", response.getString("errorCode"))){
				Message msg = handler.obtainMessage();
				msg.what = 10002;
				msg.obj = response.getString("errorMsg");
				handler.sendMessage(msg);
			}else{
				
				Data[] datas = new Data[1];
				datas[0] = new Data("community",response.toString());
				PreferenceUtil.saveData(this, datas);
				handler.sendEmptyMessage(10018);
				
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(10001);
		}
	}
	
	/**
	 * Setting the adapter again switches the shared list over to community addresses if receive
	 * addresses were showing.
	 */
	final void refreshAddrList(){
		addressAdapter.setAddrInfoList(addrInfos, true);
		addrList.setAdapter(addressAdapter);
		addressAdapter.notifyDataSetChanged();
	}
	
	final void refreshReceiveList(){
		receiveAdapter.setAddrInfoList(receiveAddrs, true);
		addrList.setAdapter(receiveAdapter);
		receiveAdapter.notifyDataSetChanged();
	}
	
	
	final void loadAddrInfos(){
		new AddrInfoLoadThread(this).start();
	}
	
	final void loadReceiveAddrs(){
		new ReceiveAddrLoadThread(this).start();
	}
	
	final void loadUserId(){
		String userInfoJson = PreferenceUtil.getString(this, "userInfo");
        try {
        	JSONObject userInfoObj = new JSONObject(userInfoJson);
        	JSONObject user = userInfoObj.getJSONObject("user");
        	userId = user.getString("userId");
        	
        } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_receive_address);
		
		context = this;
		
		initViews();
		
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// userId is reloaded on every resume, before either loader thread starts.
		loadUserId();
		
		if(useCommunityList){
			loadAddrInfos();
		}else{
			loadReceiveAddrs();
		}
	}
}
