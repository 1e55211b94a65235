/*
 * Shows a user's address lists in one ListView, swapping between an AddressAdapter over
 * addrInfoList and a ReceiveAddressAdapter over receiveAddrList according to isSenderMode. On each
 * resume the user id is re-read from the stored "userInfo" JSON, a worker thread for the current
 * mode is started, and the matching adapter is bound at once with the list already held. Both
 * adapters get the same handler, and queryCommunity reports its outcome through it as message
 * codes 10001, 10002 or 10018. Both show methods share one footer view that is inflated lazily.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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

public class ManageAddressActivity extends BaseActivity{
	
	/**
	 * Inflated at most once, by whichever show method runs first, so switching modes never adds a
	 * second footer to the ListView.
	 */
	private View footerView;
	private TextView titleView;

	ListView addressListView;
	private AddressAdapter addressAdapter;
	List<AddrInfo> addrInfoList = new ArrayList<AddrInfo>();
	String userId;
	
	TextView senderTab;
	TextView receiverTab;
	private ReceiveAddressAdapter receiveAdapter;
	/**
	 * Read in onResume to choose which remote load to start and which list and adapter to bind:
	 * true for the AddrInfo list, false for the ReceiveAddrInfo list.
	 */
	Boolean isSenderMode = true;
	List<ReceiveAddrInfo> receiveAddrList = new ArrayList<ReceiveAddrInfo>();
	
	/**
	 * Created during construction on the main thread, so messages sent to it from worker threads
	 * are handled on that thread; both adapters are also given it.
	 */
	Handler handler = new ManageAddressHandler(this);
	
	private void initViews(){
		ImageView addBtn = (ImageView)this.findViewById(R.id.btn_add);
		addBtn.setOnClickListener(new AddAddressClickListener(this));
		
		ImageView closeBtn = (ImageView)this.findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(new FinishActivityClickListener(this));
		
		addressListView = (ListView)this.findViewById(R.id.listView);
		// Both adapters are built once here, and the show methods later swap them on the same
		// ListView.
		addressAdapter = new AddressAdapter(this, handler);
		receiveAdapter = new ReceiveAddressAdapter(this, handler);
		
		this.addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		
		senderTab = (TextView)this.findViewById(R.id.text_sender_tab);
		receiverTab = (TextView)this.findViewById(R.id.text_receiver_tab);
		
		senderTab.setOnClickListener(new HouseAddressTabClickListener(this));
		receiverTab.setOnClickListener(new ReceiveAddressTabClickListener(this));
	}
	
	/**
	 * Sends commCode to the "queryCommunity" method and answers through the handler: 10001 for an
	 * empty result, the string "error" or unparsable JSON; 10002 with errorMsg as obj when
	 * errorCode is not "00000000"; otherwise it saves the whole response under "community" and
	 * sends 10018. The request returns its result directly, so the calling thread waits for the
	 * response.
	 */
	final void queryCommunity(String commCode){
		this.loadUserId();
		JSONObject params = new JSONObject();
		try {
			params.put("commCode", commCode);
			String result = ApiClient.request(this, "/api/platform.proc?", "queryCommunity",
					params.toString(), handler, false);
			if(!StringUtils.isEmpty(result) && !StringUtils.equals("error", result)){
				JSONObject resultJson = new JSONObject(result);
				// Any errorCode other than exactly "00000000" counts as a failure, and a response
				// without errorCode throws JSONException, which ends in 10001.
				if(!StringUtils.equals("00000000", resultJson.getString("errorCode"))){
					Message message = handler.obtainMessage();
					message.what = 10002;
					message.obj = resultJson.getString("errorMsg");
					handler.sendMessage(message);
				}else{
					PreferenceUtil.saveData(this, new Data[]{new Data("community", resultJson.toString())});
					handler.sendEmptyMessage(10018);
				}
			}else{
				handler.sendEmptyMessage(10001);
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(10001);
		}
	}
	
	/**
	 * Returns immediately after starting DeleteAddrInfoThread, which receives this activity
	 * together with userId and terminal.
	 */
	final void loadAddressList(String userId, String terminal) {
		new DeleteAddrInfoThread(this, userId, terminal).start();
	}

	/**
	 * The footer is added before setAdapter because older Android versions reject addFooterView on
	 * a ListView that already has an adapter.
	 */
	final void showSenderList() {
		addressAdapter.setAddrInfoList(addrInfoList, false);
		if (footerView == null) {
			LayoutInflater inflater = this.getLayoutInflater();
			footerView = inflater.inflate(R.layout.list_footer_address,
					null);
			addressListView.addFooterView(footerView);
		}
		// Setting the adapter again is what switches the ListView between the two lists;
		// notifyDataSetChanged then redraws from the list passed just above.
		addressListView.setAdapter(addressAdapter);
		addressAdapter.notifyDataSetChanged();
	}
	
	final void loadSenderAddress(String userId){
		new DeleteReceiveAddrThread(this, userId).start();
	}
	
	/**
	 * Same steps as showSenderList for the ReceiveAddrInfo list, reusing the same footer view, so
	 * the null check guards both paths.
	 */
	final void showReceiverList(){
		receiveAdapter.setAddrInfoList(receiveAddrList, false);
		if(footerView == null){
			LayoutInflater inflater = this.getLayoutInflater();
			footerView = inflater.inflate(R.layout.list_footer_address, null);
			addressListView.addFooterView(footerView);
		}
		addressListView.setAdapter(receiveAdapter);
		receiveAdapter.notifyDataSetChanged();
	}
	
	final void loadSendAddressRemote(){
		new QueryAddrInfosThread(this).start();
	}
	
	final void loadReceiveAddressRemote(){
		new QueryReceiveAddrsThread(this).start();
	}
	
	/**
	 * Takes user.userId from the stored "userInfo" JSON; when the JSON is malformed or lacks those
	 * keys, the exception is only printed and userId keeps its previous value, which is null on
	 * first use.
	 */
	final void loadUserId(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfoStr);
			JSONObject userJson = userInfoJson.getJSONObject("user");
			this.userId = userJson.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_manage_address);
		
		this.initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.loadUserId();
		// Each branch starts its worker thread first and then shows its list, so the list is bound
		// to the data already held while the thread is still running.
		if(isSenderMode){
			this.loadSendAddressRemote();
			this.showSenderList();
		}else{
			this.loadReceiveAddressRemote();
			this.showReceiverList();
		}
	}
}
