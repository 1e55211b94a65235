/*
 * Collects a delivery address from three linked province, city and district wheels plus a
 * free-text field. loadProvinces parses a bundled XML asset once into a province array and two
 * name-keyed maps, and the wheels read from those maps. A change cascades downward: a new province
 * resets the city and district, and a new city resets the district. The chosen names are kept in
 * selectedState, selectedCity and selectedDistrict for the submit listener to read, and background
 * work posts its results to the handler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mrwujay.cascade.model.CityModel;
import com.mrwujay.cascade.model.DistrictModel;
import com.mrwujay.cascade.model.ProvinceModel;
import com.mrwujay.cascade.parser.XmlParserHandler;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.AddrInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加收件地址(省/市/区 + 详细地址)
 */
public class AddReceiveAddressActivity extends BaseActivity implements OnWheelChangedListener {
	EditText communityEdit;
	String communityText;
	ImageView photoView;
	boolean initialized = false;
	/**
	 * This empty list is replaced in onCreate by the Gson result, which is null when no address
	 * string was saved.
	 */
	ArrayList<AddrInfo> addrList = new ArrayList<AddrInfo>();
	String userId;
	Handler handler = new AddReceiveAddressHandler(this);
	private WheelView stateWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	protected String[] provinces;
	/**
	 * Keys are names, not indices, so when a city name appears in two provinces only the district
	 * list stored last is kept.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
	protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
	protected String selectedState = "";
	protected String selectedCity = "";
	protected String selectedDistrict = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_receive_address);
		addrList = new Gson().fromJson(PreferenceUtil.getString(this, "addrinfos"), new AddrInfoListTypeToken2(this).getType());
		initViews();
	}

	private void initViews() {
		communityEdit = (EditText) findViewById(R.id.receive_address);
		photoView = (ImageView) findViewById(R.id.default_state);
		photoView.setImageResource(R.drawable.check_box_checked);
		findViewById(R.id.default_field).setOnClickListener(new AddReceiveAddressDefaultToggleListener(this));
		findViewById(R.id.confirm).setOnClickListener(new AddAddressSubmitListener2(this));
		findViewById(R.id.back_arrow).setOnClickListener(new CloseAddReceiveAddressListener(this));

		stateWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		stateWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		// Must run before the province adapter is set and before updateCityWheel, because both
		// read provinces and the maps.
		loadProvinces();
		stateWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));
		stateWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);
		// Fills the city and district wheels for the first province so that all three selected
		// names start out set.
		updateCityWheel();
	}

	private void updateCityWheel() {
		// Example: with the province wheel on item 2, selectedState becomes provinces[2], and the
		// city wheel then shows that province's cities starting at item 0.
		selectedState = provinces[stateWheel.getCurrentItem()];
		String[] cities = cityMap.get(selectedState);
		if (cities == null) {
			// A one-item placeholder keeps the wheel from getting an empty adapter.
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// The reset to 0 is needed because the previous city index may be past the end of the new
		// province's list.
		cityWheel.setCurrentItem(0);
		updateDistrictWheel();
	}

	private void updateDistrictWheel() {
		// Looks the city up through cityMap again, so it depends on updateCityWheel having set
		// selectedState first.
		selectedCity = cityMap.get(selectedState)[cityWheel.getCurrentItem()];
		String[] districts = districtMap.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		districtWheel.setCurrentItem(0);
		// selectedDistrict is set here so that it matches the reset wheel without waiting for
		// onChanged.
		selectedDistrict = districts[0];
	}

	protected void loadProvinces() {
		try {
			// The whole asset is fed to the SAX callbacks, and XmlParserHandler builds the
			// ProvinceModel tree that the loops below flatten.
			InputStream input = getAssets().open("province_data.xml");
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();

			List<ProvinceModel> provinceList = handler.getDataList();
			provinces = new String[provinceList.size()];
			// Index i lines up with the wheel items, because the province adapter is built from
			// this array.
			for (int i = 0; i < provinceList.size(); i++) {
				provinces[i] = provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cities = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cities[j] = cityList.get(j).getName();
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					String[] districts = new String[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						districts[k] = districtList.get(k).getName();
					}
					districtMap.put(cities[j], districts);
				}
				cityMap.put(provinces[i], cities);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Changes cascade downward only: a province change rebuilds cities and districts, a city
		// change rebuilds districts, and a district change just records the name at newValue.
		if (wheel == stateWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			selectedDistrict = districtMap.get(selectedCity)[newValue];
		}
	}

	final void loadCommunity() {
		new AddReceiveAddressThread(this).start();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * On a JSONException userId stays unchanged and the error is only logged.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			userId = new JSONObject(userInfo).getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
