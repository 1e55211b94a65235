/*
 * Offers two delivery types, door delivery and customer pickup, as a single list backed by
 * HobbyAdapter. The confirm, back and item listeners are each given this activity.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;

public class SelectDeliverTypeActivity extends BaseActivity {
	
	
	HobbyAdapter adapter;
	
	/**
	 * Parallel to typeCodes and typeChecked: index 0 pairs "上门派件" with "A", and index 1 pairs
	 * "客户自取" with "B".
	 */
	private String[] typeNames = new String[]{"上门派件","客户自取"};
	
	/**
	 * Both options start unchecked, so nothing is preselected.
	 */
	boolean[] typeChecked = new boolean[]{false,false};
	
	
	String[] typeCodes = new String[]{"A","B"};
	
	
	
	private void initViews(){
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new DeliverTypeConfirmListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new DeliverTypeCancelListener(this));
		
		ListView typeList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(typeNames);
		adapter.setStateDataSource(typeChecked);
		typeList.setAdapter(adapter);
		
		typeList.setOnItemClickListener(new DeliverTypeItemClickListener(this));
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_deliver_type);
		initViews();
	}

}
