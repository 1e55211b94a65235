/*
 * Shows the order list and adapts the surrounding controls to the "type" extra. Type 0 makes the
 * screen act as a bottom-tab page, with the tab bar shown and the back button hidden; any other
 * value hides the tab bar and keeps the back button. The back key follows the same split: for
 * non-zero types it finishes the screen, and for type 0 a double press is needed to end the
 * process.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.MyOrderAdapter;

public class MyOrderActivity extends Activity {
	private RelativeLayout firstTab;
	private RelativeLayout secondTab;
	private RelativeLayout thirdTab;
	private ImageView titleIcon;
	private TextView titleText;
	/**
	 * Read from the intent extras in onCreate before initViews, because initViews and onKeyDown
	 * both branch on it.
	 */
	private int type;
	private static final int DOUBLE_PRESS_INTERVAL = 2000;
	/**
	 * Starts at 0, so the first back press always falls outside the interval and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0;
	public static final String ORDER_CODE = "C000008";
	String[] typeCodes = { "C", "G", "B", "J", "H", "X" };

	/**
	 * Initialize views
	 */
	private void initViews() {
		firstTab = (RelativeLayout) findViewById(R.id.footbar_left_layout);
		secondTab = (RelativeLayout) findViewById(R.id.footbar_action_mine_layout);
		thirdTab = (RelativeLayout) findViewById(R.id.footbar_center_layout);

		titleIcon = (ImageView) findViewById(R.id.footbar_action_mine_icon);
		titleText = (TextView) findViewById(R.id.footbar_action_mine_text);
		View footLayout = findViewById(R.id.myorder_tabbar);
		ImageView leftButton = (ImageView) findViewById(R.id.left_back_btn);
		leftButton.setOnClickListener(new OrderBackListener(this));

		ListView commonListView = (ListView) findViewById(R.id.myorder_common_list);
		commonListView.setAdapter(new MyOrderAdapter(this));
		commonListView.setOnItemClickListener(new MyOrderItemClickListener(this));
		if (type != 0) {
			footLayout.setVisibility(View.GONE);
		}
		else {
			leftButton.setVisibility(View.GONE);
			initTabs();
		}
	}

	/**
	 * Set initial status of the three control buttons 
	 * on the bottom tab bar
	 */
	private void initTabs() {
		// Highlights the order tab's icon and text as the current tab, then wires all three tab
		// layouts to their click listeners.
		titleIcon.setImageResource(R.drawable.tab_icon_order_light);
		titleText.setTextColor(this.getResources().getColor(R.color.RGB_tab_text_light));

		firstTab.setOnClickListener(new FirstTabClickListener(this));
		thirdTab.setOnClickListener(new ThirdTabClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder);
		SdyApplication.getInstance().addActivity(this);
		type = getIntent().getExtras().getInt("type");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, @android.support.annotation.NonNull KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (type == 0) {
				// A press more than 2000 ms after the last one only shows the "press again to
				// exit" toast and records the time, while a press within 2000 ms kills the
				// process. Example: presses at 10000 and 11500 ms exit the app; presses at 10000
				// and 12500 ms show the toast twice.
				if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_PRESS_INTERVAL) {
					Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				}
				else {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
			else {
				this.finish();
			}
			// The back key is consumed in both modes, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
