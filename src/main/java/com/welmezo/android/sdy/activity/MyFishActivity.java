/*
 * Shows a user's Bonus history. initViews binds bonusList to MyFishAdapter and hides the empty
 * view, and onCreate then starts BonusLoadThread once. The thread and MyFishHandler are both built
 * with this activity, so they can reach the list, adapter and emptyView fields. loadUserId
 * refreshes userId from the stored "userInfo" JSON.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.MyFishAdapter;
import com.welmezo.android.sdy.common.Bonus;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 积分流水明细
 */
public class MyFishActivity extends BaseActivity {

	String userId;
	String userInfo;

	ArrayList<Bonus> bonusList = new ArrayList<Bonus>();
	MyFishAdapter bonusAdapter;
	Handler handler = new MyFishHandler(this);
	TextView emptyView;

	/***
	 * 初始化
	 */
	private void initViews() {
		// 绑定listview
		ListView mListView = (ListView) findViewById(R.id.listView);
		// 适配器
		bonusAdapter = new MyFishAdapter(this);
		// 绑定无内容状态
		emptyView = (TextView) findViewById(R.id.emptyView);
		// Starts hidden; the view is not registered through setEmptyView, so it appears only when
		// made visible explicitly.
		emptyView.setVisibility(View.GONE);
		bonusAdapter.setBounsList(bonusList);
		// 填充列表
		mListView.setAdapter(bonusAdapter);

		// 返回事件
		ImageView back = (ImageView) findViewById(R.id.btn_close);
		// The back button's listener receives this activity.
		back.setOnClickListener(new FishBackClickListener(this));

	}

	/***
	 * 请求数据加载
	 */
	private void loadBonus() {
		new BonusLoadThread(this).start();
	}

	/**
	 * Takes user.userId from the stored JSON; on a parse failure the exception is printed and
	 * userId keeps its previous value.
	 */
	final void loadUserId() {
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfoStr);
			JSONObject userJson = userInfoJson.getJSONObject("user");
			this.userId = userJson.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fish);
		this.initViews();
		// Loads only after the views exist and only in onCreate, so each activity instance fetches
		// the list once and a resume does not refetch it.
		this.loadBonus();
	}

}
