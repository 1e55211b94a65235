/*
 * Shows the express companies a parcel can be sent with, with the first company preselected. On
 * every resume it reads the cached JSON under "outcompanyList". If that is empty, it starts a
 * fetch thread; otherwise it parses the list with Gson and posts message 10025 to its handler.
 * fillCompanyAdapter turns companyList into parallel name and checked arrays for the HobbyAdapter.
 * The back key leaves for HomeActivity with a custom transition.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.common.OutExpressCompany;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 寄件流程中第一步，选择寄件公司
 */
public class SendExpressFirstActivity extends BaseActivity {

	private ImageView headerIcon;
	private TextView titleText;
	private RelativeLayout companyLayout;
	private RelativeLayout otherLayout;
	private ListView companyListView;
	HobbyAdapter adapter;
	/**
	 * Replaced wholesale in onResume when the cache is present; fillCompanyAdapter reads whatever
	 * list is here at call time.
	 */
	ArrayList<OutExpressCompany> companyList = new ArrayList<OutExpressCompany>();
	/**
	 * Runs parallel to the names passed to the adapter; index i is the checked state of
	 * companyList.get(i).
	 */
	boolean[] checkedStates;
	Handler handler = new SendExpressHandler(this);
	
	private void bindViews(){
		headerIcon = (ImageView)findViewById(R.id.id_headicon);
		titleText = (TextView)findViewById(R.id.id_headtitle);
		companyLayout = (RelativeLayout)findViewById(R.id.id_openaccount);
		otherLayout = (RelativeLayout)findViewById(R.id.id_openotherlayout);
		ImageView nextButton = (ImageView)findViewById(R.id.id_confirm);
		nextButton.setOnClickListener(new SendExpressNextClickListener(this));
		companyListView = (ListView)findViewById(R.id.id_comlist);
		adapter = new HobbyAdapter(this);
		companyListView.setOnItemClickListener(new SendExpressItemClickListener(this));
	}
	
	private void setupViews(){
		headerIcon.setImageResource(R.drawable.ac_backlogo);
		titleText.setTextColor(this.getResources().getColor(R.color.white));
		companyLayout.setOnClickListener(new OpenMyExpressListener(this));
		otherLayout.setOnClickListener(new OpenExpressQueryListener(this));
	}
	
	/**
	 * Package-visible and final so helper classes holding this activity can call it. It touches
	 * the ListView, so it belongs on the main thread.
	 */
	final void fillCompanyAdapter(){
		String[] companyNames = new String[companyList.size()];
		checkedStates = new boolean[companyNames.length];
		for(int i=0;i<companyList.size();i++){
			companyNames[i]=companyList.get(i).expName;
			checkedStates[i]=false;
		}
		// With an empty company list, nothing is checked and the adapter gets two empty arrays.
		if(checkedStates.length>0){
			checkedStates[0]=true;
		}
		
		adapter.setTextDataSource(companyNames);
		adapter.setStateDataSource(checkedStates);
		companyListView.setAdapter(adapter);
	}
	
	/**
	 * The lookup runs on its own thread; this method returns at once.
	 */
	private void fetchCompanies(){
		FetchCompanyListThread thread = new FetchCompanyListThread(this);
		thread.start();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcompany);
		bindViews();
		setupViews();
	}
	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		// Back is intercepted to start HomeActivity explicitly instead of only popping this
		// screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this,HomeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.express_back,R.anim.left_out);
			// finish after startActivity removes this screen from the stack; returning true stops
			// the default back handling.
			finish();		
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume checks the cache every time the screen becomes visible, not only on first
		// creation.
		String companyJson = PreferenceUtil.getString(this, "outcompanyList");
		if(StringUtils.isEmpty(companyJson)){
			fetchCompanies();
		}else{
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// The type token supplies the generic ArrayList<OutExpressCompany> type, which Gson
			// cannot recover from a class object because of erasure.
			Type type = new ExpressCompanyTypeToken(this).getType();
			companyList = (ArrayList<OutExpressCompany>) gson.fromJson(companyJson,type);
			// The list is not filled directly here; message 10025 goes through the handler.
			handler.sendEmptyMessage(10025);
		}
	}
}
