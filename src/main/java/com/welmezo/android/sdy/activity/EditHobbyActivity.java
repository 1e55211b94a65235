/*
 * Lets the user pick interests from the list stored under the "interestGrp" preference. Groups
 * already present in the user's interestInfoList start selected. The names, selected and ids
 * arrays are matched by index and back a HobbyAdapter. saveInterests sends userId and interestId
 * to updateUserInfo through ApiClient, stores the response as the new userInfo on success and
 * reports the outcome to EditHobbyHandler by message code.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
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

public class EditHobbyActivity extends BaseActivity{
	ListView listView;
	HobbyAdapter adapter;
	private String userId;
	String interestId;
	private String interestJson;
	/**
	 * Defaults that stay only if the stored list fails to parse before the arrays are replaced.
	 */
	private String[] names={"高尔夫","游泳","跑步","拉丁舞"};
	boolean[] selected={true,false,false,false};
	String[] ids={"A","B"};
	private Handler handler=new EditHobbyHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_hobby);
		initViews();
	}
	private void initViews(){
		// Must run first, because it sets interestJson, which the selection test below reads.
		loadUserInfo();
		String hobbies=PreferenceUtil.getString(this, "interestGrp");
		try {
			JSONArray jsonArray=new JSONArray(hobbies);
			names=new String[jsonArray.length()];
			selected=new boolean[jsonArray.length()];
			ids=new String[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++){
				names[i]=jsonArray.getJSONObject(i).getString("name");
				ids[i]=jsonArray.getJSONObject(i).getJSONObject("id").getString("id");
				// Selection is a text match on the serialized list. Id "7" is selected only if the
				// text holds "interestgrpId":"7" exactly, with the id quoted and no spaces; a null
				// interestJson selects nothing.
				selected[i]=(StringUtils.contains(interestJson, "\"interestgrpId\":\""+ids[i]+"\""))?true:false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		((ImageView)findViewById(R.id.confirm)).setOnClickListener(new SaveHobbyClickListener(this));
		((ImageView)findViewById(R.id.back_arrow)).setOnClickListener(new CloseEditHobbyListener(this));
		listView=(ListView) findViewById(R.id.hobby_list);
		adapter=new HobbyAdapter(this);
		adapter.setTextDataSource(names);
		adapter.setStateDataSource(selected);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EditHobbyItemClickListener(this));
	}
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!= null) {
        	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
	}
	private void loadUserInfo(){
		String userInfoJson=PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoObj=new JSONObject(userInfoJson);
			JSONObject userObj=userInfoObj.getJSONObject("user");
			userId=userObj.getString("userId");
			interestJson=userInfoObj.getJSONArray("interestInfoList").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reloads userInfo so userId is current, then sends interestId, which this class never
	 * assigns. An empty or "error" reply or bad JSON sends 10001, an errorCode other than
	 * "00000000" sends 10002 with errorMsg, and success sends 10011.
	 */
	final void saveInterests(){
		JSONObject paramObj=new JSONObject();
		loadUserInfo();
		try {
			paramObj.put("userId", userId);
			paramObj.put("interestId", interestId);
			String result=ApiClient.request(this,"/api/platform.proc?", "updateUserInfo", paramObj.toString(), handler, true);
			if(StringUtils.isEmpty(result)||StringUtils.equals("error", result)){
				handler.sendEmptyMessage(10001);
			}
			else{
				JSONObject retObj=new JSONObject(result);
				String errorCode=retObj.getString("errorCode");
				if(!StringUtils.equals("00000000", errorCode)){
					Message message=handler.obtainMessage();
					message.what=10002;
					message.obj=retObj.getString("errorMsg");
					handler.sendMessage(message);
				}
				else{
					// The whole response replaces the stored userInfo, so it must carry the user
					// and interestInfoList parts that loadUserInfo reads.
					PreferenceUtil.saveData(this, new Data[]{new Data("userInfo",retObj.toString())});
					handler.sendEmptyMessage(10011);
				}
			}
		} catch (JSONException e) {
			handler.sendEmptyMessage(10001);
		}
	}
}
