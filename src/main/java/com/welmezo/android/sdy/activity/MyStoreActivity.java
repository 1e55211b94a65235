/*
 * Lists the user's stores. onCreate binds a MyStoreAdapter to the stores list, and every onResume
 * starts a StoresLoadThread, so the list is reloaded each time the screen comes back to the
 * foreground. refreshList pushes the current stores into the adapter and redraws the list.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.MyStoreAdapter;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store management view class
 */
public class MyStoreActivity extends BaseActivity {
	private MyStoreAdapter adapter;
	public static final String STORE_CODE = "C000013";
	/**
	 * Handed to the adapter in initViews and again in refreshList, so the adapter always shows
	 * whatever this list holds at that moment.
	 */
	ArrayList<Merchant> stores = new ArrayList<Merchant>();
	Handler handler = new StoreHandler(this);
	String userId;

	private void initViews() {
		ListView commonListView = (ListView) findViewById(R.id.myorder_common_list);
		ImageView leftButton = (ImageView) findViewById(R.id.left_back_btn);

		leftButton.setOnClickListener(new StoreBackListener(this));
		adapter = new MyStoreAdapter(this);
		adapter.setStores(stores);
		commonListView.setAdapter(adapter);
	}

	/**
	 * adapter is created in onCreate, so this must not be called before onCreate has run.
	 */
	final void refreshList() {
		adapter.setStores(stores);
		adapter.notifyDataSetChanged();
	}

	private void loadStores() {
		StoresLoadThread storeLoadThread = new StoresLoadThread(this);
		storeLoadThread.start();
	}

	/**
	 * Reads user.userId from the cached "userInfo" JSON preference; on a parse failure or a
	 * missing key, the error is printed and userId keeps its previous value, which is null at
	 * first.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfo);
			userId = userInfoJson.getJSONObject("user").getString("userId");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mystore);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadStores();
	}

}
