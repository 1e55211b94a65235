/*
 * Runs the home screen. It wires the service tiles and bottom tabs to listeners, and on each
 * resume refreshes the community name and shows or hides the register and staff tiles from values
 * kept in PreferenceUtil. Other screens can change those values, so the checks run in onResume
 * rather than once in onCreate. A second back press within two seconds ends the whole process.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: 当前小区, 各服务入口, 底部四个标签
 */
public class HomeActivity extends BaseActivity {
	/**
	 * Milliseconds allowed between two back presses for the second one to exit.
	 */
	private static final int DOUBLE_PRESS_INTERVAL = 2000;
	/**
	 * Starts at 0, so the first back press always just shows the toast.
	 */
	private long lastBackPressTime = 0;
	private TextView communityText;
	private View registerField;
	private View adminField;
	// 员工模块的权限代码
	private static final String[] ADMIN_SCOPES = { "C000004", "C000011", "C000012", "C000013", "C000018", "C000020", "C000021" };

	private void initViews() {
		communityText = (TextView) findViewById(R.id.community_text);
		registerField = findViewById(R.id.register_field);
		adminField = findViewById(R.id.admin_field);

		HomeModuleClickListener moduleListener = new HomeModuleClickListener(this);
		// Every tile shares one listener, which picks the target screen from the view id.
		int[] moduleIds = { R.id.register_field, R.id.property_field, R.id.myexpress_field, R.id.send_field,
				R.id.query_field, R.id.shopping_field, R.id.takeaway_field, R.id.lunch_field,
				R.id.laundry_field, R.id.openlock_field, R.id.admin_field };
		for (int id : moduleIds) {
			findViewById(id).setOnClickListener(moduleListener);
		}

		HomeTabClickListener tabListener = new HomeTabClickListener(this);
		findViewById(R.id.bill_field).setOnClickListener(tabListener);
		findViewById(R.id.information_field).setOnClickListener(tabListener);
		findViewById(R.id.myself_field).setOnClickListener(tabListener);
	}

	private void showCommunity() {
		String comm = PreferenceUtil.getString(this, "community");
		// Falls back to the "tmpcomm" entry when no "community" entry is stored.
		if (StringUtils.isEmpty(comm)) {
			comm = PreferenceUtil.getString(this, "tmpcomm");
		}
		CommunityInfo community = null;
		if (StringUtils.isNotBlank(comm)) {
			community = new Gson().fromJson(comm, CommunityInfo.class);
		}
		// Each level is checked, so missing fields or a blank name show the placeholder text
		// instead of throwing.
		if (community != null && community.community != null && StringUtils.isNotBlank(community.community.commName)) {
			communityText.setText(community.community.commName);
		} else {
			communityText.setText("未选择小区");
		}
	}

	private boolean isGuest() {
		try {
			// optString gives "" when userId is missing, so a stored user without userId counts as
			// a guest; so does user JSON that is absent or cannot be parsed.
			return new JSONObject(PreferenceUtil.getString(this, "userInfo")).getJSONObject("user").optString("userId").isEmpty();
		} catch (JSONException e) {
			return true;
		}
	}

	private boolean isAdmin() {
		try {
			// Any JSON error, including a missing or malformed scope entry, lands in the catch and
			// the method returns false.
			JSONArray scopeArr = new JSONArray(PreferenceUtil.getString(this, "scope"));
			for (int i = 0; i < scopeArr.length(); i++) {
				// One matching code is enough; e.g. ["C000001","C000012"] returns true on the
				// second entry.
				if (ArrayUtils.contains(ADMIN_SCOPES, scopeArr.getString(i))) {
					return true;
				}
			}
		} catch (JSONException e) {
			// 没有权限信息
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		SdyApplication.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showCommunity();
		registerField.setVisibility(isGuest() ? View.VISIBLE : View.GONE);
		adminField.setVisibility(isAdmin() ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at t=10000 shows the toast; a press at t=11500 comes 1500 ms later,
			// within 2000, so the process is killed; a press at t=12500 would toast again.
			if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_PRESS_INTERVAL) {
				Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Kills this process outright rather than just finishing the activity.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
