/*
 * Lists the user's laundry orders under two rows of filters: four tabs and six status items, each
 * view tagged with its index and sharing one click listener per row. `onCreate` registers the
 * activity with SdyApplication, stores payfrom=billquery and builds the views. Every `onResume`
 * calls `fetchOrders`, which starts a QueryUserOrdersThread. The other loaders each start their
 * own thread, and `updateList` pushes `orders` and `merchants` into LaundryBillAdapter.
 * `showDeliveryDialog` offers delivery time slots chosen from the current hour and `mode`.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.LaundryBillAdapter;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryBillQueryActivity extends BaseActivity {
	int selectedTab;
	int pageIndex;
	int subPageIndex;
	int[] statusCodes = new int[] { 0, 1, 3, 6 };
	ArrayList<Order> orders = new ArrayList<Order>();
	ArrayList<Merchant> merchants = new ArrayList<Merchant>();
	HashMap<Integer, String> codeToLabel = new HashMap<Integer, String>();
	HashMap<String, Integer> labelToCode = new HashMap<String, Integer>();
	private LaundryBillAdapter adapter;
	private ListView orderList;
	TextView[] statusCountViews;
	TextView[] tabViews;
	String[] timeSlots;

	private int[] tabLabelIds = { R.id.laundry_billquery_tab_1_label,
			R.id.laundry_billquery_tab_2_label,
			R.id.laundry_billquery_tab_3_label,
			R.id.laundry_billquery_tab_4_label };

	private int[] itemLabelIds = { R.id.laundry_billquery_items_1_label,
			R.id.laundry_billquery_items_2_label,
			R.id.laundry_billquery_items_3_label,
			R.id.laundry_billquery_items_4_label,
			R.id.laundry_billquery_items_5_label,
			R.id.laundry_billquery_items_6_label };
	int[] tabLayoutIds = { R.id.laundry_billquery_tab_1_layout,
			R.id.laundry_billquery_tab_2_layout,
			R.id.laundry_billquery_tab_3_layout,
			R.id.laundry_billquery_tab_4_layout };
	int[] itemLayoutIds = { R.id.laundry_billquery_items_1_layout,
			R.id.laundry_billquery_items_2_layout,
			R.id.laundry_billquery_items_3_layout,
			R.id.laundry_billquery_items_4_layout,
			R.id.laundry_billquery_items_5_layout,
			R.id.laundry_billquery_items_6_layout };
	private View.OnClickListener tabClickListener = new GoodsTabClickListener(this);
	private View.OnClickListener slotClickListener = new StatusTabClickListener2(this);
	int mode;
	/**
	 * Six keys, matching the six status item views in count. `initViews` starts `statusFilter` at
	 * the first key, "X".
	 */
	String[] statusKeys = { "X", "A", "B", "M", "K", "L" };
	String userId;
	String customerId;
	Order selectedOrder;
	Handler handler = new QueryHandler(this);
	private static final int PAGE_SIZE = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_laundry_bill_query);
		SdyApplication.getInstance().addActivity(this);
		// Records "billquery" under "payfrom" each time the screen is created.
		PreferenceUtil.saveData(this, new Data[] { new Data("payfrom", "billquery") });

		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Orders are refetched on every resume, so the list reflects changes made on other
		// screens.
		this.fetchOrders();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		this.selectedTab = 0;
		this.statusFilter = "X";
		this.pageIndex = 0;
		this.subPageIndex = 0;
		RelativeLayout[] tabs = new RelativeLayout[4];
		this.statusCountViews = new TextView[4];
		for (int i = 0; i < 4; i++) {
			tabs[i] = (RelativeLayout) findViewById(this.tabLayoutIds[i]);
			// The tag carries the index 0–3, which lets one shared listener instance serve all
			// four tabs.
			tabs[i].setTag(i);
			this.statusCountViews[i] = (TextView) findViewById(this.tabLabelIds[i]);
			tabs[i].setOnClickListener(this.tabClickListener);
		}

		RelativeLayout[] items = new RelativeLayout[6];
		this.tabViews = new TextView[6];
		for (int i = 0; i < 6; i++) {
			items[i] = (RelativeLayout) findViewById(this.itemLayoutIds[i]);
			// Same scheme for the status items, with tags 0–5 and one shared listener.
			items[i].setTag(i);
			this.tabViews[i] = (TextView) findViewById(this.itemLabelIds[i]);
			items[i].setOnClickListener(this.slotClickListener);
		}

		ImageView back = (ImageView) findViewById(R.id.common_head_back);
		back.setOnClickListener(new QueryBackClickListener(this));
		// The first tab and first status item start highlighted in orange, matching `selectedTab`
		// 0 and `statusFilter` "X".
		this.statusCountViews[0].setTextColor(getResources().getColor(
				R.color.orange));
		this.tabViews[0].setTextColor(getResources().getColor(R.color.orange));

		// The adapter is created here but only attached to the list in `updateList`, after orders
		// have been loaded.
		this.adapter = new LaundryBillAdapter(this, this.handler);

		this.orderList = (ListView) findViewById(R.id.laundry_query_list);
		this.orderList.setOnItemClickListener(new OrderItemClickListener4(this));
	}

	/**
	 * 加载订单
	 * 
	 * @param status
	 *            状态编号
	 */
	final void loadOrders(String status) {
		Thread orderThread = new SubmitQueryServiceTimeThread(this, status);
		orderThread.start();
	}

	void loadOrdersByRange(String begin, String end) {
		new UpdateOrderStatusThread7(this, begin, end).start();
	}

	void loadOrderPage(boolean select, String status) {
		new SubmitQueryChangeTypeThread(this, select, status).start();
	}

	final void showDeliveryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.laundry_dialog));
		// Mode 0 asks the user to pick a delivery time. Any other mode is a change of time, and
		// its list gains a leading cancel-delivery entry.
		if (mode == 0) {
			builder.setTitle("请选择派送时间");
		} else {
			builder.setTitle("更改派送时间");
		}
		buildTimeSlots();
		builder.setItems(timeSlots, new DialogClickListener(this));

		builder.show();
	}

	/**
	 * Offers only slots whose start has not yet passed today: hours 0–8 give three slots, 9–12
	 * give two from 12:00, and 13–18 give one at 18:00. Hours 19–23 fall through to the last
	 * branch and offer tomorrow's three slots. A non-zero mode puts the cancel entry first,
	 * shifting every slot index by one.
	 */
	private void buildTimeSlots() {
		Calendar calendar = Calendar.getInstance();

		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 9) {
			// The month is zero-based in Calendar, hence the +1, and no zero padding is applied,
			// so March 5 renders as year.3.5.
			String dateString = calendar.get(Calendar.YEAR) + "."
					+ (calendar.get(Calendar.MONTH) + 1) + "."
					+ calendar.get(Calendar.DAY_OF_MONTH);
			if (mode == 0) {
				this.timeSlots = new String[3];
				this.timeSlots[0] = dateString + " 8:00-9:00";
				this.timeSlots[1] = dateString + " 12:00-13:00";
				this.timeSlots[2] = dateString + " 18:00-19:00";
			} else {
				this.timeSlots = new String[4];
				this.timeSlots[0] = "取消派送";
				this.timeSlots[1] = dateString + " 8:00-9:00";
				this.timeSlots[2] = dateString + " 12:00-13:00";
				this.timeSlots[3] = dateString + " 18:00-19:00";
			}
		} else if (hour >= 9 && hour < 13) {
			String dateString = calendar.get(Calendar.YEAR) + "."
					+ (calendar.get(Calendar.MONTH) + 1) + "."
					+ calendar.get(Calendar.DAY_OF_MONTH);
			if (mode == 0) {
				this.timeSlots = new String[2];
				this.timeSlots[0] = dateString + " 12:00-13:00";
				this.timeSlots[1] = dateString + " 18:00-19:00";
			} else {
				this.timeSlots = new String[3];
				this.timeSlots[0] = "取消派送";
				this.timeSlots[1] = dateString + " 12:00-13:00";
				this.timeSlots[2] = dateString + " 18:00-19:00";
			}
		} else if (hour >= 13 && hour < 19) {
			String dateString = calendar.get(Calendar.YEAR) + "."
					+ (calendar.get(Calendar.MONTH) + 1) + "."
					+ calendar.get(Calendar.DAY_OF_MONTH);
			if (mode == 0) {
				this.timeSlots = new String[1];
				this.timeSlots[0] = dateString + " 18:00-19:00";
			} else {
				this.timeSlots = new String[2];
				this.timeSlots[0] = "取消派送";
				this.timeSlots[1] = dateString + " 18:00-19:00";
			}
		} else if (hour >= 18 && hour < 24) {
			// Adding one day through Calendar rolls the month and year over correctly at month or
			// year end.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String dateString = calendar.get(Calendar.YEAR) + "."
					+ (calendar.get(Calendar.MONTH) + 1) + "."
					+ calendar.get(Calendar.DAY_OF_MONTH);
			if (mode == 0) {
				this.timeSlots = new String[3];

				this.timeSlots[0] = dateString + " 8:00-9:00";
				this.timeSlots[1] = dateString + " 12:00-13:00";
				this.timeSlots[2] = dateString + " 18:00-19:00";
			} else {
				this.timeSlots = new String[4];
				this.timeSlots[0] = "取消派送";
				this.timeSlots[1] = dateString + " 8:00-9:00";
				this.timeSlots[2] = dateString + " 12:00-13:00";
				this.timeSlots[3] = dateString + " 18:00-19:00";
			}

		}

	}

	/**
	 * 状态过滤器
	 */
	String statusFilter;

	/**
	 * 更新订单列表
	 */
	final void updateList() {

		// The adapter is attached to the list on each update, then told that its data changed.
		this.adapter.setOrders(this.orders);
		this.adapter.setMerchants(this.merchants);
		this.orderList.setAdapter(this.adapter);

		this.adapter.notifyDataSetChanged();

	}

	/**
	 * 加载用户订单
	 */
	final void fetchOrders() {
		Thread orderThread = new QueryUserOrdersThread(this);
		orderThread.start();
	}

	/**
	 * 加载用户信息
	 */
	final void loadUserInfo() {
		// Reads `userId`, then `customerId`, from the stored user JSON. If `customerId` is
		// missing, `userId` has already been updated while `customerId` keeps its old value.
		String result = PreferenceUtil.getString(this, "userInfo");

		try {
			JSONObject json = new JSONObject(result);
			JSONObject user = json.getJSONObject("user");
			this.userId = user.getString("userId");
			this.customerId = user.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
