/*
 * Lets the user pick a city from the JSON array stored under "cityName". onCreate copies each
 * element's "name" into cityNames and builds an all-false cityChecked array of the same length.
 * initViews then binds both to a HobbyAdapter and attaches the confirm, back and item listeners,
 * each given this activity. selectedCity and the static codes 200 and 100 are package-visible so
 * those listeners can read them.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectCityActivity extends Activity {
	
	ListView cityList;
	HobbyAdapter adapter;
	
	
	String[] cityNames;
	boolean[] cityChecked;
	
	String selectedCity;
	
	static int resultOkCode = 200;
	static int resultCancelCode = 100;
	
	
	private void initViews(){
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new SelectCityConfirmListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new SelectCityCancelListener(this));
		
		cityList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(cityNames);
		adapter.setStateDataSource(cityChecked);
		cityList.setAdapter(adapter);
		
		cityList.setOnItemClickListener(new SelectCityItemClickListener(this));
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
		setContentView(R.layout.activity_select_city);
		String cityStr = PreferenceUtil.getString(this, "cityName");
		// If the stored text is not a JSON array, cityNames and cityChecked stay null and the
		// adapter receives null. If one element fails, the names from that element onward stay
		// null.
		try {
			JSONArray cityArray = new JSONArray(cityStr);
			cityNames = new String[cityArray.length()];
			cityChecked = new boolean[cityNames.length];
			for(int i = 0; i < cityChecked.length; i++){
				cityNames[i] = cityArray.getJSONObject(i).getString("name");
				cityChecked[i] = (false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initViews();
	}

	

}
