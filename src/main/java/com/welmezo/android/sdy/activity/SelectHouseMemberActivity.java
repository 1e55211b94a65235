/*
 * Shows the household members passed as a JSON array in the launching intent's "houseMember"
 * extra. HouseMemberAdapter renders them with a parallel checked array, and confirm, back and item
 * taps go to listeners that are given this activity.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HouseMemberAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectHouseMemberActivity extends BaseActivity {
	
	
	ListView memberList;
	HouseMemberAdapter adapter;
	
	private JSONArray members;
	
	/**
	 * A default of four entries with the first one checked. It stays in use only when the extra
	 * fails to parse, because onCreate otherwise replaces it.
	 */
	boolean[] checked = new boolean[]{true,false,false,false};
	
	private void initViews(){
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new HouseMemberConfirmClickListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new HouseMemberCancelClickListener(this));
		
		memberList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HouseMemberAdapter(this);
		adapter.setTextDataSource(members);
		adapter.setStateDataSource(checked);
		memberList.setAdapter(adapter);
		memberList.setOnItemClickListener(new HouseMemberItemClickListener(this));
		
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_house_member);
		Bundle bundle = getIntent().getExtras();
		String memberStr = bundle.getString("houseMember");
		try {
			members = new JSONArray(memberStr);
			// Sized to the member count, so three members give {false,false,false} and no member
			// starts selected.
			checked = new boolean[members.length()];
			for(int i = 0; i < members.length();i++){
				checked[i] = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initViews();
	}

}
