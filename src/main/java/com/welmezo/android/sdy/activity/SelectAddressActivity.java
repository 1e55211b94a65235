/*
 * Lists the user's saved addresses for picking. onCreate parses the "addrinfos" preference into
 * addrInfos using Gson and the type from AddrInfoListToken. initViews then turns each entry into a
 * label and hands the labels, with a parallel checked array, to a HobbyAdapter. Item taps, confirm
 * and back each go to a listener that is given this activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity {
	
	
	ListView addressList;
	HobbyAdapter adapter;
	boolean[] checked;
	
	
	
	ArrayList<AddrInfo> addrInfos = new ArrayList<AddrInfo>();
	
	
	
	private void initViews(){
		// names and checked share index i with addrInfos. For example, commName "Garden", towerNo
		// "3" and houseNo "502" give the label "Garden3号502室", which starts unchecked.
		String[] names = new String[addrInfos.size()];
		checked = new boolean[addrInfos.size()];
		
		for(int i = 0; i < names.length;i++){
			AddrInfo addrInfo = addrInfos.get(i);
			names[i] = addrInfo.commName + addrInfo.towerNo + "号" + addrInfo.houseNo + "室";
			checked[i] = false;
		}
		
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new ConfirmAddressClickListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new SelectAddressCancelListener(this));
		
		addressList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(names);
		adapter.setStateDataSource(checked);
		addressList.setAdapter(adapter);
		
		addressList.setOnItemClickListener(new SelectAddressItemClickListener(this));
		
		
	}
	
	final void hideKeyboard(){
		InputMethodManager imm = 
				(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			// Uses the decor view's window token so the keyboard closes whichever view holds
			// focus; nothing happens when the input service is unavailable.
			imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_address);
		String addrListStr = PreferenceUtil.getString(this, "addrinfos");
		Gson gson = new Gson();
		Type type = new AddrInfoListToken(this).getType();
		addrInfos = gson.fromJson(addrListStr,type);
		
		initViews();
	}
	
	

}
