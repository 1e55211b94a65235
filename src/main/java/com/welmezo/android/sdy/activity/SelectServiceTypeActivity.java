/*
 * Lets the user pick a service type. onCreate replaces the four built-in names with the "name"
 * fields of the "serviceType" preference array and clears every check mark. initViews then binds
 * names and checks to a HobbyAdapter, with confirm, back and item listeners that are each given
 * this activity.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectServiceTypeActivity extends Activity {
	
	ListView serviceList;
	HobbyAdapter adapter;
	
	/**
	 * Fallback names, used when the stored text is not a JSON array; in that case the first entry
	 * starts checked.
	 */
	String[] typeNames = new String[]{"餐饮外卖","便民采购","开换锁","物管维修"};
	boolean[] typeChecked = new boolean[]{true,false,false,false};
	
	String selectedType;
	String selectedName;
	
	JSONArray serviceTypes;
	
	static int resultOkCode = 200;
	static int resultCancelCode = 100;
	
	
	private void initViews(){
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new ServiceTypeConfirmClickListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new ServiceTypeCancelClickListener(this));
		
		serviceList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(typeNames);
		adapter.setStateDataSource(typeChecked);
		serviceList.setAdapter(adapter);
		
		serviceList.setOnItemClickListener(new ServiceTypeItemClickListener(this));
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_service_type);
		
		String typesStr = PreferenceUtil.getString(this, "serviceType");
		try {
			serviceTypes = new JSONArray(typesStr);
			// Once the array parses, names and checks are replaced together, so a bad element
			// partway through leaves the later names null. serviceTypes keeps the parsed array,
			// and its element i matches typeNames[i].
			typeNames = new String[serviceTypes.length()];
			typeChecked = new boolean[typeNames.length];
			for(int i = 0; i < typeChecked.length; i++){
				typeNames[i] = serviceTypes.getJSONObject(i).getString("name");
				typeChecked[i] = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initViews();
	}

	
}
