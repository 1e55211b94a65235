/*
 * Picks a residential community. onCreate registers the activity with SdyApplication, loads city
 * names from the "cityName" preference and wires the views. Keyword searches run in
 * LikeCommunityQueryThread and nearby searches run in NearbyCommunityQueryThread. parseCommunities
 * turns a JSON array into communities and checked, and refreshList then pushes both into the
 * adapter, so parsing must come before refreshing. The adapter is attached to the list only in
 * refreshList, so the list stays empty until that call.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.CommunityAdapter;
import com.welmezo.android.sdy.common.AdvCommunity;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectCommunityActivity extends BaseActivity {

	private ListView communityList;
	EditText searchInput;
	TextView cityView;
	
	
	
	int pageNo;
	CommunityAdapter adapter;
	
	boolean[] checked;
	String[] cityNames;
	
	List<AdvCommunity> communities = new ArrayList<AdvCommunity>();
	
	
	int selectedIndex;
	
	int cityPos;
	
	/**
	 * Of these three flags, only listReady is written in this file, and refreshList clears it.
	 */
	boolean isLoading = false;
	boolean listReady = false;
	boolean searchPending = false;
	
	
	LocationManager locationManager;
	
	Location location;
	
	Handler handler = new SelectCommunityMessageHandler(this);
	
	private void initViews(){
		// pageNo restarts at 0 whenever the views are built.
		pageNo = 0;
		
		
		searchInput = (EditText)findViewById(R.id.select_community_search_input);
		cityView = (TextView)findViewById(R.id.select_community_city);
		
		// cityNames stays null when the stored city JSON fails to parse, and the label then keeps
		// its layout text.
		if(cityNames != null){
			cityView.setText(cityNames[0]);
		}
		
		RelativeLayout searchLayout = (RelativeLayout)findViewById(R.id.select_community_search);
		
		RelativeLayout confirmLayout = (RelativeLayout)findViewById(R.id.community_confirm);
		
		RelativeLayout cityLayout = (RelativeLayout)findViewById(R.id.select_community_city_layout);
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new SelectCommunityBackListener(this));
		
		confirmLayout.setOnClickListener(new SelectCommunityConfirmListener(this));
		cityLayout.setOnClickListener(new CommunityPickerClickListener(this));
		
		searchLayout.setOnClickListener(new CommunitySearchClickListener(this));
		
		communityList = (ListView)findViewById(R.id.listView_chose);
		adapter = new CommunityAdapter(this);
		communityList.setOnItemClickListener(new CommunityItemClickListener(this));
		
		
	}
	
	void loadCommunities(String keyWord){
		new LikeCommunityQueryThread(this,keyWord).start();
	}
	
	/**
	 * checked is sized from the JSON array, so element i of checked lines up with element i of
	 * communities, and every entry starts false.
	 */
	void parseCommunities(JSONArray commArray){
		
		communities.clear();
		
		Gson gson = new Gson();
		checked = new boolean[commArray.length()];
		
		Type token = new AdvCommunityListType(this).getType(); 
		
		communities = gson.fromJson(commArray.toString(), token);
		
		for(int i = 0; i < commArray.length(); i++){
			checked[i] = false;
		}
		
	}
	
	final LocationListener locationListener = new CommunityLocationListener(this);
	
	final void startLocating(){
		new NearbyCommunityQueryThread(this).start();
	}
	
	/**
	 * Call this after parseCommunities. It resets selectedIndex to -1 so that no row counts as
	 * chosen, then sets the adapter on the list again so the new checked array is shown.
	 */
	final void refreshList(){
		listReady = false;
		selectedIndex = -1;
		
		adapter.setCommunityList(communities);
		adapter.setStateDataSource(checked);
		communityList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	final void hideKeyboard(){
		InputMethodManager imm = 
				(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_community);
		SdyApplication.getInstance().addActivity(this);
		
		String cityStr = PreferenceUtil.getString(this, "cityName");
		try {
			JSONArray cityArray = new JSONArray(cityStr);
			cityNames = new String[cityArray.length()];
			for(int i = 0; i < cityNames.length; i++){
				cityNames[i] = cityArray.getJSONObject(i).getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initViews();
	}
	

	

	
	
}
