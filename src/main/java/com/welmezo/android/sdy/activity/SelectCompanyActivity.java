/*
 * Lists express delivery companies for picking. onResume reads the cached "companyList"
 * preference. When that is empty, CompanyLoadThread fetches the list; otherwise Gson parses it
 * into companies and message 10025 is posted to SelectCompanyMessageHandler. fillList turns
 * companies into labels with an all-false checked array and only then attaches the adapter, so it
 * must run after companies is set.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.common.ExpressCompany;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SelectCompanyActivity extends BaseActivity {
	
	private ListView companyList;
	HobbyAdapter adapter;
	boolean[] checked;
	ArrayList<ExpressCompany> companies = new ArrayList<ExpressCompany>();
	
	static int resultOkCode = 200;
	static int resultCancelCode = 100;
	
	
	Handler handler = new SelectCompanyMessageHandler(this);
	
	private void initViews(){
		ImageView confirmView = (ImageView)findViewById(R.id.confirm);
		confirmView.setOnClickListener(new SelectCompanyConfirmListener(this));
		
		ImageView cancelView = (ImageView)findViewById(R.id.back);
		cancelView.setOnClickListener(new SelectCompanyCancelListener(this));
		
		companyList = (ListView)findViewById(R.id.listView_chose);
		adapter = new HobbyAdapter(this);
		
		companyList.setOnItemClickListener(new SelectCompanyItemClickListener(this));
		
	}
	
	/**
	 * For example, two companies give their two expCorpName values as labels and checked
	 * {false,false}; an empty companies list gives an empty list.
	 */
	final void fillList(){
		String[] names = new String[companies.size()];
		checked = new boolean[names.length];
		for(int i = 0 ; i < companies.size(); i++){
			names[i] = companies.get(i).expCorpName;
			checked[i] = false;
		}
		adapter.setTextDataSource(names);
		adapter.setStateDataSource(checked);
		companyList.setAdapter(adapter);
	}
	
	private void fetchCompanies(){
		new CompanyLoadThread(this).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_company);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String companyListStr = PreferenceUtil.getString(this, "companyList");
		// Runs on every resume, so a cache written while the activity was paused is picked up on
		// return. StringUtils.isEmpty treats null and "" alike.
		if(StringUtils.isEmpty(companyListStr)){
			fetchCompanies();
		}else{
			Gson gson = new Gson();
			Type type = new CompanyArrayListType(this).getType();
			companies = gson.fromJson(companyListStr, type);
			handler.sendEmptyMessage(10025);
		}
	}

}
