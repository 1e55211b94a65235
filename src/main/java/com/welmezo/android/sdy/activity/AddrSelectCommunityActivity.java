/*
 * Screen for choosing a community: it shows the first saved city name, takes a search key and
 * lists the matching communities with one checked flag per row. Queries run on
 * CommunityQueryThread and location lookups on LocationLookupThread, both given this activity, and
 * the handler field is also built around it. parseCommunities fills communityList and itemChecked
 * together, and refreshList hands both to the adapter and resets the selection. Network location
 * updates are registered in onCreate and removed in onDestroy.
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

import com.google.gson.Gson;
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

public class AddrSelectCommunityActivity extends BaseActivity {

	final static private int REQUEST_SELECT = 100;
	final static private int REQUEST_LOCATE = 101;

	EditText searchEditText;
	TextView cityTextView;
	ImageView clearButton;
	private ListView communityListView;
	CommunityAdapter communityAdapter;
	List<AdvCommunity> communityList = new ArrayList<AdvCommunity>();

	/**
	 * City names parsed from the "cityName" preference; null if parsing fails, in which case
	 * bindViews leaves the city label as laid out.
	 */
	String[] cityNames;
	/**
	 * One flag per community, rebuilt by parseCommunities to the array length so it lines up with
	 * communityList for the adapter.
	 */
	boolean[] itemChecked;
	/**
	 * -1 means no row selected; refreshList resets it so an old index never points into a new
	 * list.
	 */
	int selectedPosition;

	int currentPage;
	int resultCount;
	boolean searchPending = false;
	boolean isLoading = false;
	
	Location currentLocation;

	Handler handler = new AddrSelectHandler(this);
    LocationManager locationManager;

	private void bindViews() {
		// Paging restarts at 0 whenever the views are bound.
		currentPage = 0;

		searchEditText = (EditText) findViewById(R.id.searchInput);
		cityTextView = (TextView) findViewById(R.id.addr_city_text);
		if (null != cityNames) {
			cityTextView.setText(cityNames[0]);
		}
		
		RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.searchButton);
		
		clearButton = (ImageView) findViewById(R.id.clear_button);
		
		RelativeLayout cityPickerLayout = (RelativeLayout) findViewById(R.id.city_picker);
		ImageView closeButton = (ImageView) findViewById(R.id.close_button);
		
		
		closeButton.setOnClickListener(new AddrCommunityReturnListener(this));
		clearButton.setOnClickListener(new AddrCommunityConfirmListener(this));
		cityPickerLayout.setOnClickListener(new AddrCommunityPickerClickListener(this));
		
		searchLayout.setOnClickListener(new CommunitySearchClickListener2(this));
		
		communityListView = (ListView) findViewById(R.id.community_list);
		// The adapter is attached to the list only in refreshList, so the list stays empty until
		// the first result arrives.
		communityAdapter = new CommunityAdapter(this);
		
		communityListView.setOnItemClickListener(new AddrCommunityItemClickListener(this));
	}
	
	final LocationListener locationListener = new LocationUpdateListener(this);

	/**
	 * Starts a new query thread on each call; earlier queries are not cancelled here.
	 */
	void requestCommunities(String key) {
		new CommunityQueryThread(this, key).start();
	}
	
	/**
	 * clear() empties the old list object, which is then replaced by Gson's new list, so an
	 * adapter still holding the old reference sees it empty until refreshList rebinds it.
	 */
	void parseCommunities(JSONArray array) {
		communityList.clear();
		
		Gson gson = new Gson();
		
		itemChecked = new boolean[array.length()];
		Type listType = new AddrCommunityListTypeToken(this).getType();
		
		communityList = (List<AdvCommunity>) (gson.fromJson(array.toString(), listType));
		
		for (int i=0; i<array.length(); i++) {
			itemChecked[i] = false;
		}
	}

	final void startLocationLookup() {
		new LocationLookupThread(this).start();
	}
	
	/**
	 * Touches views, so it has to run on the UI thread; it also clears isLoading so another load
	 * can begin.
	 */
	final void refreshList() {
		this.isLoading = false;
		selectedPosition = -1;
		
		communityAdapter.setCommunityList(communityList);
		communityAdapter.setStateDataSource(itemChecked);
		communityListView.setAdapter(communityAdapter);
		communityAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Hides the soft keyboard using the decor view's window token; no-op if the service is
	 * unavailable.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    if (null != imm) {
	    	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_selcomm);

		String cityObject = PreferenceUtil.getString(this, "cityName");
		
		try {
			JSONArray jsonArr = new JSONArray(cityObject);
			cityNames = new String[jsonArr.length()];
			for (int i=0; i<cityNames.length; i++) {
				cityNames[i] = jsonArr.getJSONObject(i).getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		bindViews();
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A minimum time and distance of 0 deliver every network fix; onDestroy removes this same
		// listener.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	@Override
	protected void onDestroy() {
		if (null != locationManager) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}
}
