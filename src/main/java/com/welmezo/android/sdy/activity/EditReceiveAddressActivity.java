/*
 * Lets the user edit one saved receive address. onCreate parses the address being edited from the
 * "receiveAddrinfo" intent extra and the saved address list from preferences, then initViews fills
 * the detail text, the default-address icon and three linked wheels for province, city and
 * district. loadProvinces parses an asset XML into name-keyed maps. The init*Wheel methods
 * preselect the address's saved names, while the update*Wheel methods cascade when the user
 * scrolls, resetting each lower wheel to its first item. onChanged keeps selectedState,
 * selectedCity, selectedDistrict and districtCode in step, and saving runs on a
 * SaveReceiveAddressThread.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mrwujay.cascade.model.CityModel;
import com.mrwujay.cascade.model.DistrictModel;
import com.mrwujay.cascade.model.ProvinceModel;
import com.mrwujay.cascade.parser.XmlParserHandler;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AdvCommunity;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditReceiveAddressActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	EditText addressEdit;
	ImageView defaultIcon;
	ReceiveAddrInfo addrInfo;
	ArrayList<ReceiveAddrInfo> addrList = new ArrayList<ReceiveAddrInfo>();
	boolean isDefault = false;
	/**
	 * Bound to this activity; onActivityResult posts message 10020 to it after a community is
	 * picked.
	 */
	Handler handler = new EditReceiveAddressHandler(this);
	String userId;
	private Context context;
	String communityName;
	private WheelView stateWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	protected String[] provinces;
	/**
	 * Maps a province name to its city names, in XML order.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
	protected String selectedState;
	protected String selectedCity;
	/**
	 * Keyed by city name alone, so a later city with the same name replaces an earlier city's
	 * district list.
	 */
	protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
	protected String selectedDistrict = "";
	/**
	 * Stays "" until the district wheel is scrolled; only onChanged assigns it.
	 */
	protected String districtCode = "";
	/**
	 * The key is city and district joined by "|", so city "A" with district "B" is stored under
	 * "A|B" and maps to that district's code.
	 */
	protected Map<String, String> codeMap = new HashMap<String, String>();
	private AdvCommunity community;

	private void initViews() {
		isDefault = false;
		defaultIcon = (ImageView) findViewById(R.id.img_receiveAddress_isDefault);
		RelativeLayout defaultLayout = (RelativeLayout) findViewById(R.id.layout_receiveAddress_isDefault);
		ImageView submitBtn = (ImageView) findViewById(R.id.confirm);
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		addressEdit = (EditText) findViewById(R.id.edit_receiveAddress_detail);
		addressEdit.setText(addrInfo.addressLine);
		addressEdit.setOnClickListener(new AddressTextColorListener(this));
		// StringUtils.equals is null-safe, so any value other than "Y", including null, shows the
		// address as not default.
		if (StringUtils.equals("Y", addrInfo.defaultInd)) {
			isDefault = true;
			defaultIcon.setImageResource(R.drawable.icon_default_x16);
		} else {
			isDefault = false;
			defaultIcon.setImageResource(R.drawable.icon_active_x16);
		}
		submitBtn.setOnClickListener(new EditReceiveAddressSubmitListener(this));
		backBtn.setOnClickListener(new EditReceiveAddressCancelListener(this));
		defaultLayout.setOnClickListener(new DefaultAddressToggleListener(this));

		// Wheels must be bound before listeners are attached, and setupWheels runs last because it
		// loads the data the wheels display.
		bindWheels();
		addWheelListeners();
		setupWheels();
	}

	final void submitAddress() {
		SaveReceiveAddressThread thread = new SaveReceiveAddressThread(this);
		thread.start();
	}

	final void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(userInfo);
			JSONObject user = json.getJSONObject("user");
			userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void bindWheels() {
		stateWheel = (WheelView) findViewById(R.id.address_wv_state);
		cityWheel = (WheelView) findViewById(R.id.address_wv_city);
		districtWheel = (WheelView) findViewById(R.id.address_wv_district);
	}

	private void addWheelListeners() {
		stateWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	private void setupWheels() {
		loadProvinces();
		ArrayWheelAdapter<String> stateAdapter = new ArrayWheelAdapter<String>(this, provinces);
		stateWheel.setViewAdapter(stateAdapter);
		stateWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);
		// If a province matches the saved stateName, the saved city and district are restored from
		// the address. If none matches, the last pass cascades from the wheel's current item
		// instead. An empty province array skips both branches and leaves the city wheel without
		// data.
		for (int i = 0; i < provinces.length; i++) {
			if (provinces[i].equals(addrInfo.stateName)) {
				stateWheel.setCurrentItem(i);
				initCityWheel();
				break;
			} else {
				if (i == (provinces.length - 1)) {
					updateCityWheel();
				}
			}
		}
	}

	private void updateDistrictWheel() {
		int pCurrent = cityWheel.getCurrentItem();
		// Requires selectedState to have a cityMap entry; it is set by updateCityWheel or
		// initCityWheel before this runs.
		selectedCity = cityMap.get(selectedState)[pCurrent];
		String[] districts = districtMap.get(selectedCity);
		// A city without districts gets a single empty entry, so the wheel is never empty and
		// districts[0] always exists.
		if (districts == null) {
			districts = new String[] { "" };
		}
		ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(
				this, districts);
		districtWheel.setViewAdapter(areaAdapter);
		districtWheel.setCurrentItem(0);
		// Resets the district to the first item but leaves districtCode as it was.
		selectedDistrict = districts[0];
	}

	private void initDistrictWheel() {
		// Uses the saved city name rather than the wheel position; an unmatched saved district
		// falls back to item 0 on the last pass.
		selectedCity = addrInfo.cityName;
		String[] districts = districtMap.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
		ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(
				this, districts);
		districtWheel.setViewAdapter(areaAdapter);
		for (int i = 0; i < districts.length; i++) {
			if (districts[i].equals(addrInfo.district)) {
				districtWheel.setCurrentItem(i);
				break;
			} else {
				if (i == (districts.length - 1)) {
					districtWheel.setCurrentItem(0);
				}
			}
		}
	}

	private void updateCityWheel() {
		int pCurrent = stateWheel.getCurrentItem();
		selectedState = provinces[pCurrent];
		String[] cities = cityMap.get(selectedState);
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
				this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		// Cascades, so that a province change also refreshes the district wheel.
		updateDistrictWheel();
	}

	private void initCityWheel() {
		selectedState = addrInfo.stateName;
		String[] cities = cityMap.get(selectedState);
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
				this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		// Same search as for provinces: a match restores the saved district, and no match selects
		// the first city but does not call initDistrictWheel.
		for (int i = 0; i < cities.length; i++) {
			if (cities[i].equals(addrInfo.cityName)) {
				cityWheel.setCurrentItem(i);
				initDistrictWheel();
				break;
			} else {
				if (i == (cities.length - 1)) {
					cityWheel.setCurrentItem(0);
				}
			}
		}
	}

	/**
	 * Flattens the parsed province, city and district models into provinces, cityMap, districtMap
	 * and codeMap, which all later wheel code reads.
	 */
	protected void loadProvinces() {
		AssetManager am = getAssets();
		try {
			InputStream input = am.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();

			List<ProvinceModel> planetList = handler.getDataList();
			// The selection fields are seeded from the address only when the XML yields at least
			// one province.
			if (planetList != null && !planetList.isEmpty()) {
				selectedState = addrInfo.stateName;
				selectedCity = addrInfo.cityName;
				selectedDistrict = addrInfo.district;
			}

			// A null list throws here; the Throwable catch swallows it and leaves provinces unset.
			provinces = new String[planetList.size()];
			for (int i = 0; i < planetList.size(); i++) {
				provinces[i] = planetList.get(i).getName();

				List<CityModel> city_list = planetList.get(i).getCityList();
				String[] cities = new String[city_list.size()];
				for (int j = 0; j < city_list.size(); j++) {
					cities[j] = city_list.get(j).getName();

					List<DistrictModel> district_list = city_list.get(j).getDistrictList();
					String[] districts = new String[district_list.size()];
					DistrictModel[] district_datas = new DistrictModel[district_list
							.size()];
					for (int k = 0; k < district_list.size(); k++) {
						DistrictModel district = new DistrictModel(
								district_list.get(k).getName(), district_list.get(k).getCode());
						codeMap.put(cities[j] + "|" + district_list.get(k).getName(),
								district_list.get(k).getCode());
						district_datas[k] = district;
						districts[k] = district.getName();
					}
					districtMap.put(cities[j], districts);
				}
				cityMap.put(planetList.get(i).getName(), cities);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == stateWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			// newValue indexes the district list of the current city. For example, position 2 of
			// city "A" gives district d, and the code is then looked up under "A|d".
			selectedDistrict = districtMap.get(selectedCity)[newValue];
			districtCode = codeMap.get(selectedCity + "|" + selectedDistrict);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 200 with result code 100 is handled: the chosen community arrives as
		// JSON under "community", and its name replaces the detail text.
		if(200==requestCode&&100 ==resultCode){
			com.google.gson.Gson gson = new com.google.gson.Gson();
			community = gson.fromJson(
					data.getExtras().getString("community"),
					AdvCommunity.class);
			addressEdit.setText(community.commName);
			handler.sendEmptyMessage(10020);
		}
		// The superclass is called for every result, including the one handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_receive_address);
		String receiveAddressesJSON = PreferenceUtil.getString(this,
				"receiveAddrinfos");
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// addrInfo must be parsed before initViews, because initViews and the wheel setup read its
		// fields.
		addrInfo = gson.fromJson(getIntent().getExtras()
				.getString("receiveAddrinfo"), ReceiveAddrInfo.class);

		addrList = gson.fromJson(receiveAddressesJSON,
				new ReceiveAddrListTypeToken2(this).getType());
		initViews();
		context = this;
	}

}
