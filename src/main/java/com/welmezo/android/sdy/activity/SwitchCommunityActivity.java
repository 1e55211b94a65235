/*
 * Lets the user choose a community. onCreate turns the JSON city list from preferences into
 * cityNames, then initViews binds the views and click listeners. Community loading, fetching and
 * location queries each run on their own thread (LoadCommunityThread, FetchCommunityThread,
 * QueryCommunityThread), and each thread gets this activity. parseCommunities fills communities
 * together with a parallel checkedStates array, and refreshList hands both to CommunityAdapter.
 * Package-private fields hold the state those helpers and CommunityHandler share.
 */
package com.welmezo.android.sdy.activity;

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

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.CommunityAdapter;
import com.welmezo.android.sdy.common.AdvCommunity;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SwitchCommunityActivity extends BaseActivity {
	private static final int REQUEST_SELECT_CITY = 100;
	private static final int REQUEST_LOCATION = 101;
	
	private ListView communityList;
	EditText searchEdit;
	TextView cityText;
	CommunityAdapter communityAdapter;
	
	List<AdvCommunity> communities = new ArrayList<>();
	boolean loading = false;
	boolean locating = false;
	Location location;
	
	String[] cityNames;
	String cityName;
	int selectedIndex;
	/**
	 * One flag per community, aligned by index with communities and rebuilt on every parse.
	 */
	boolean[] checkedStates;
	int pendingCount;
	int pendingIndex;
	
	private void initViews() {
		this.pendingIndex = 0;
		
		searchEdit = (EditText)findViewById(R.id.search_edit);
		cityText = (TextView)findViewById(R.id.city_text);
		
		// cityNames is null when the stored city JSON couldn't be parsed. In that case the label
		// keeps its layout text.
		if (this.cityNames != null) {
			cityText.setText(this.cityNames[0]);
		}
		
		RelativeLayout searchLayout = (RelativeLayout)findViewById(R.id.relativeLayout2);
		ImageView searchButton = (ImageView)findViewById(R.id.back_button);
		RelativeLayout citySelectLayout = (RelativeLayout)findViewById(R.id.cityLayout);
		ImageView closeButton = (ImageView)findViewById(R.id.close_button);
		closeButton.setOnClickListener(new CloseClickListener2(this));
		searchButton.setOnClickListener(new SearchClickListener4(this));
		citySelectLayout.setOnClickListener(new CitySelectClickListener(this));
		searchLayout.setOnClickListener(new LayoutClickListener(this));
		
		communityList = (ListView)findViewById(R.id.orderListView);
		// The adapter is created here but only attached to the list in refreshList.
		communityAdapter = new CommunityAdapter(this);
		communityList.setOnItemClickListener(new CommunityItemClickListener2(this));
	}

	void loadCommunities(final String key) {
		LoadCommunityThread cTask = new LoadCommunityThread(this, key);
		cTask.start();
	}

	void parseCommunities(JSONArray communityArray) {
		this.communities.clear();
	    com.google.gson.Gson gson = new com.google.gson.Gson();
	    // Sized from the JSON array, so for a 3-element array checkedStates has length 3 and every
	    // flag is false.
	    checkedStates = new boolean[communityArray.length()];
		// CommunityListTypeToken supplies the generic list type that Gson needs to build the list.
		Type listType = new CommunityListTypeToken(this).getType();
		this.communities = gson.fromJson(communityArray.toString(), listType);
		for (int i=0; i<communityArray.length(); i++) {
			checkedStates[i] = false;
		}
	}
	
	final void fetchCommunities() {
		FetchCommunityThread cTask = new FetchCommunityThread(this);
		cTask.start();
	}
	
	final void locateUser() {
		QueryCommunityThread qTask = new QueryCommunityThread(this);
		qTask.start();
	}
	
	final void refreshList() {
		this.locating = false;
		// -1 marks that no community is selected after a refresh.
		this.selectedIndex = -1;
		this.communityAdapter.setCommunityList(this.communities);
		this.communityAdapter.setStateDataSource(this.checkedStates);
		communityList.setAdapter(this.communityAdapter);
		communityAdapter.notifyDataSetChanged();		
	}

	final void hideKeyboard() {
		InputMethodManager inputMgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if (inputMgr != null) {
			// The decor view's window token hides the keyboard whichever view currently has focus.
			inputMgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	final LocationListener locationListener = new CommunityLocationListener2(this);
	LocationManager locationManager;
	
	Handler handler = new CommunityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_select);
		
		String cityInfo = PreferenceUtil.getString(this, "cityName");
		try {
			JSONArray cityArray = new JSONArray(cityInfo);
			this.cityNames = new String[cityArray.length()];
			// If an element fails to parse, the catch leaves the entries before it filled and the
			// rest null.
			for (int i=0; i<this.cityNames.length; i++) {
				this.cityNames[i] = cityArray.getJSONObject(i).getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initViews();
	}
}
