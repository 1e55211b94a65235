/*
 * Lets the user choose a sex from a list and saves it to the server. onCreate reads the current
 * customerSex from the stored userInfo JSON and the available options from the "sex" preference,
 * checking the option whose id matches. saveSex sends updateUserInfo through ApiClient.request and
 * reports the outcome to the handler with message codes. On success it stores the whole response
 * as the new userInfo.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.HobbyAdapter;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSexActivity extends BaseActivity {
	/**
	 * These defaults apply only when the "sex" preference cannot be parsed as a JSON array;
	 * otherwise onCreate replaces all three arrays.
	 */
	String[] sexIds = { "0", "1" };
	private String[] sexNames = { "男", "女" };
	String selectedSex;
	private String customerSex;
	boolean[] sexChecked = { true, false };
	HobbyAdapter adapter;
	private Handler handler = new EditSexHandler(this);
	private String userId;

	private void initViews() {
		ImageView submitBtn = (ImageView) findViewById(R.id.confirm);
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		submitBtn.setOnClickListener(new EditSexSubmitListener(this));
		backBtn.setOnClickListener(new EditSexCancelListener(this));
		ListView listview = (ListView) findViewById(R.id.listView1);
		adapter = new HobbyAdapter(this);
		adapter.setTextDataSource(sexNames);
		adapter.setStateDataSource(sexChecked);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new EditSexItemClickListener(this));
	}

	final void saveSex() {
		JSONObject param = new JSONObject();
		// Reloads userId from preferences so the request uses the currently stored user.
		loadUserInfo();
		try {
			param.put("userId", userId);
			param.put("sex", selectedSex);
			String response = ApiClient.request(this,
					"/api/platform.proc?", "updateUserInfo",
					param.toString(), handler, true);
			// An empty response or the literal "error" sends 10001; a non-success errorCode sends
			// 10002 with errorMsg as the message object.
			if (StringUtils.isEmpty(response) || StringUtils.equals("error", response)) {
				handler.sendEmptyMessage(10001);
				return;
			}
			JSONObject json = new JSONObject(response);
			String code = json.getString("errorCode");
			if (!StringUtils.equals("00000000", code)) {
				Message msg = handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				handler.sendMessage(msg);
				return;
			}

			// The whole response replaces "userInfo", so later reads of user and customer come
			// from the server's reply.
			PreferenceUtil.saveData(this, new Data[] { new Data("userInfo", json.toString()) });
			handler.sendEmptyMessage(10011);
		} catch (JSONException e) {
			handler.sendEmptyMessage(10001);
		}

	}

	private void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(userInfo);
			JSONObject user = json.getJSONObject("user");
			JSONObject customer = json.getJSONObject("customer");
			userId = user.getString("userId");
			customerSex = customer.getString("customerSex");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_sex);
		loadUserInfo();
		String jsonDataString = PreferenceUtil.getString(this, "sex");
		try {
			JSONArray jsonSexArray = new JSONArray(jsonDataString);
			sexNames = new String[jsonSexArray.length()];
			sexChecked = new boolean[jsonSexArray.length()];
			sexIds = new String[jsonSexArray.length()];
			for (int i = 0; i < jsonSexArray.length(); i++) {
				sexNames[i] = jsonSexArray.getJSONObject(i).getString("name");
				// Each option's id is nested as an "id" object that itself holds an "id" string.
				sexIds[i] = jsonSexArray.getJSONObject(i).getJSONObject("id")
						.getString("id");
				// A null customerSex matches no option, so no row starts checked.
				sexChecked[i] = StringUtils.equals(customerSex, sexIds[i]);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		initViews();
	}
}
