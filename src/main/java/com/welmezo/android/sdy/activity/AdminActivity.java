/*
 * Admin home screen: builds up to six menu slots from permission scope codes kept in preferences,
 * shows the current community name and handles the back key. initMenu maps each recognised scope
 * code to a menu type 0 to 5, which indexes parallel icon and title arrays; types fill the slots
 * in order, and each slot icon carries its type as its tag and shares one click listener. A result
 * for request 200 with result code 100 replaces the shown community and saves it under "tmpcomm".
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class AdminActivity extends Activity {
	/**
	 * Time in ms of the last back press that showed the toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPressTime = 0;
	private FrameLayout contentFrame;
	
	private TextView communityNameView;
	private CommunityInfo community;
	
	/**
	 * Parallel to titleResIds: index n in both arrays belongs to menu type n, so both must keep
	 * six entries in the same order.
	 */
	private int[] iconResIds = {
		R.drawable.icon_wysq_bill, R.drawable.icon_wysq_repair, R.drawable.icon_wyzj_complain, 
		R.drawable.icon_wyzj_meter, R.drawable.icon_wyzj_contect, R.drawable.icon_wypj_adjust
	};
	private int[] titleResIds = {
			R.string.title_wyjs_bill, R.string.title_wyjs_warranty, R.string.title_wyjs_wysuggestion, 
			R.string.title_wypj_item1, R.string.title_wypj_item2, R.string.title_wysq_tab1
	};

	/**
	 * Menu types in slot order; cleared in onCreate before initMenu fills it.
	 */
	private ArrayList<Integer> menuItemTypes = new ArrayList<Integer>();

	/**
	 * One listener instance for every slot icon; each icon's tag holds its menu type.
	 */
	View.OnClickListener menuClickListener = new AdminTabClickListener(this);

	private void initMenu() {
		RelativeLayout friendLayout = (RelativeLayout) findViewById(R.id.friend_layout);
		RelativeLayout flowerLayout = (RelativeLayout) findViewById(R.id.flower_layout);
		RelativeLayout cakeLayout = (RelativeLayout) findViewById(R.id.cake_layout);
		RelativeLayout mineLayout = (RelativeLayout) findViewById(R.id.mine_layout);
		RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.more_layout);
		RelativeLayout settingLayout = (RelativeLayout) findViewById(R.id.setting_layout);
		contentFrame = (FrameLayout) findViewById(R.id.fragment_content);
		
		ImageView friendImageView = (ImageView) findViewById(R.id.friend_button);
		ImageView flowerImageView = (ImageView) findViewById(R.id.flower_button);
		ImageView cameraImageView = (ImageView) findViewById(R.id.camera_button);
		ImageView mineImageView = (ImageView) findViewById(R.id.mine_button);
		ImageView moreImageView = (ImageView) findViewById(R.id.more_button);
		ImageView settingImageView = (ImageView) findViewById(R.id.setting_button);
		
		TextView friendTextView = (TextView) findViewById(R.id.friendText);
		TextView flowerTextView = (TextView) findViewById(R.id.flowerText);
		TextView cakeTextView = (TextView) findViewById(R.id.cakeText);
		TextView mineTextView = (TextView) findViewById(R.id.mineText);
		TextView moreTextView = (TextView) findViewById(R.id.moreText);
		TextView settingTextView = (TextView) findViewById(R.id.settingText);
		
		try {
			// Reads "scope" as a JSON array of code strings; a parse failure is logged and keeps
			// whatever types were added before the bad element.
			JSONArray scopeArr = new JSONArray(PreferenceUtil.getString(this, "scope"));
			for (int i=0; i<scopeArr.length(); i++) {
				String scope = scopeArr.getString(i);
				
				// Each recognised code adds one type and unknown codes are skipped; C000012 and
				// C000013 share type 2 through the contains check, so
				// ["C000004","C000012","C000013"] gives [1, 2], while other codes repeated in the
				// array take extra slots.
				if (StringUtils.equals(scope, "C000011") ) {
					menuItemTypes.add(0);
				} else if (StringUtils.equals(scope, "C000004")) {
					menuItemTypes.add(1);
				} else if (StringUtils.equals(scope, "C000012") || StringUtils.equals(scope, "C000013")) {
					if (!menuItemTypes.contains(2)) {
						menuItemTypes.add(2);
					}
				} else if (StringUtils.equals(scope, "C000018")) {
					menuItemTypes.add(3);
				} else if (StringUtils.equals(scope, "C000020")) {
					menuItemTypes.add(4);
				} else if (StringUtils.equals(scope, "C000021")) {
					menuItemTypes.add(5);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The nth type goes into the nth layout, so types [1, 2] show only the first two slots
		// with icon and title at index 1 and 2; types past the sixth get no slot.
		int idx = 0;
		for (int i=0; i<menuItemTypes.size(); i++) {
			int entry = menuItemTypes.get(i);
			if (0 == idx) {
				friendLayout.setVisibility(View.VISIBLE);
				friendImageView.setImageResource(iconResIds[entry]);
				friendTextView.setText(titleResIds[entry]);
				// The tag is the menu type (an Integer), not the slot position.
				friendImageView.setTag(entry);
				friendImageView.setOnClickListener(menuClickListener);
			} else if (1 == idx) {
				flowerLayout.setVisibility(View.VISIBLE);
				flowerImageView.setImageResource(iconResIds[entry]);
				flowerTextView.setText(titleResIds[entry]);
				flowerImageView.setTag(entry);
				flowerImageView.setOnClickListener(menuClickListener);
			} else if (2 == idx) {
				cakeLayout.setVisibility(View.VISIBLE);
				cameraImageView.setImageResource(iconResIds[entry]);
				cakeTextView.setText(titleResIds[entry]);
				cameraImageView.setTag(entry);
				cameraImageView.setOnClickListener(menuClickListener);
			} else if (3 == idx) {
				mineLayout.setVisibility(View.VISIBLE);
				mineImageView.setImageResource(iconResIds[entry]);
				mineTextView.setText(titleResIds[entry]);
				mineImageView.setTag(entry);
				mineImageView.setOnClickListener(menuClickListener);
			} else if (4 == idx) {
				moreLayout.setVisibility(View.VISIBLE);
				moreImageView.setImageResource(iconResIds[entry]);
				moreTextView.setText(titleResIds[entry]);
				moreImageView.setTag(entry);
				moreImageView.setOnClickListener(menuClickListener);
			} else if (5 == idx) {
				settingLayout.setVisibility(View.VISIBLE);
				settingImageView.setImageResource(iconResIds[entry]);
				settingTextView.setText(titleResIds[entry]);
				settingImageView.setTag(entry);
				settingImageView.setOnClickListener(menuClickListener);
			}
			idx++;
		}

		RelativeLayout wppjGroup = (RelativeLayout) findViewById(R.id.wrapper_comm);
		wppjGroup.setOnClickListener(new AdminHomeClickListener(this));
		
		communityNameView = (TextView) findViewById(R.id.txt_community_name);
		// The name is set only when a stored community exists and its name is not blank; otherwise
		// the layout's text stays.
		if (null != community && StringUtils.isNotBlank(community.community.commName)) {
			communityNameView.setText(community.community.commName);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned "community" JSON is saved under "tmpcomm", not the "community" key that
		// onCreate reads, so a fresh start still shows the previously stored community.
		if (200 == requestCode) {
			if (100 == resultCode) {
				Gson gson = new Gson();
				community = gson.fromJson(data.getExtras().getString("community"), CommunityInfo.class);
				communityNameView.setText(community.community.commName);
				
				Data d = new Data("tmpcomm", gson.toJson(community));
				PreferenceUtil.saveData(this, new Data[] {d});
			}
		} else {
			// Only request codes other than 200 reach super; a 200 with any other result code is
			// dropped.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin);
		
		// Parsed before initMenu because initMenu reads it to set the community label.
		String comm = PreferenceUtil.getString(this, "community");
		Gson gson = new Gson();
		if (StringUtils.isNotBlank(comm)) {
			community = gson.fromJson(comm, CommunityInfo.class);
		}

		menuItemTypes.clear();
		
		initMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		contentFrame.setBackgroundDrawable(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two presses within 2000 ms kill the process; presses at 0 and 1.5 s exit, while
			// presses at 0 and 2.5 s show the toast again and restart the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			// The back key is always consumed, so the default back handling never runs.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
