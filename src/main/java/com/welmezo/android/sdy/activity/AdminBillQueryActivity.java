/*
 * Lists orders for an administrator in a pull-to-refresh list with two rows of filter tabs. Each
 * tab layout is tagged with its index and shares one click listener per row, which keeps the
 * selection fields in step. Loading is done by background threads that report to handler.
 * refreshList then pushes the orders list into AdminBillAdapter and redraws. The first page is
 * fetched on resume only while no orders are held, and loadOrders starts a status update for one
 * order through UpdateOrderStatusThread3.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminBillAdapter;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*管理员账单查询*/
public class AdminBillQueryActivity extends BaseActivity {

	PullToRefreshListView orderPullList;
	private ListView listView;
	private AdminBillAdapter orderAdapter;
	PopupWindow filterPopup;
	Merchant merchant;
	String userId;
	/**
	 * typeViews[i] is the label inside typeLayouts[i]; the shared type listener can recolour it
	 * using the index from the layout's tag.
	 */
	TextView[] typeViews;
	int selectedStatusIndex;
	int selectedTypeIndex;
	int selectedIndex;
	String selectedCode;
	/**
	 * typeLayoutIds and typeViewIds are parallel: entry i of one is the tab and entry i of the
	 * other is its label, so both must keep the same length and order.
	 */
	int[] typeLayoutIds = new int[] { R.id.order_all, R.id.order_deliver, R.id.order_delivering, R.id.order_delivered };
	private int[] typeViewIds = new int[] { R.id.text_view_1, R.id.text_view_2, R.id.text_view_3, R.id.text_view_4 };
	TextView[] statusViews;
	/**
	 * The five status tab layouts, matched by index with statusViewIds and with the five
	 * statusCodes.
	 */
	int[] statusLayoutIds = new int[] { R.id.filter_order_all, R.id.filter_order_cancel, R.id.filter_order_available, R.id.filter_order_delivering,
			R.id.filter_order_success };
	private int[] statusViewIds = new int[] { R.id.text_view_a, R.id.text_view_b, R.id.text_view_c, R.id.text_view_d, R.id.text_view_e };
	int[] statusValues = new int[] { 0, 1, 3, 6 };
	/**
	 * Entry 0, "X", is the code initViews selects at start together with status index 0.
	 */
	String[] statusCodes = new String[] { "X", "B", "F", "H", "D" };
	ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * Paging state: pageNumber starts at 1 with 10 orders per page, and loading marks a page
	 * request in progress.
	 */
	int pageSize = 10;
	int pageNumber = 1;
	boolean loading = false;

	Handler handler = new BillQueryHandler(this);
	/**
	 * Built at field initialisation so both listeners exist before initViews attaches them to the
	 * tabs.
	 */
	private View.OnClickListener typeClickListener = new OrderStatusTabClickListener(this);
	private View.OnClickListener statusClickListener = new OrderPageTabClickListener(this);

	private static final int DETAIL_REQUEST_CODE = 2000;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.order_query_layout);
		// The "merchant" extra must have been put as a Serializable Merchant; with no extras at
		// all, getExtras() returns null and this throws.
		merchant = (Merchant) getIntent().getExtras().getSerializable("merchant");

		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// orders starts as an empty list, so the first resume always loads; later resumes keep the
		// list already shown, such as after coming back from a detail screen.
		if (orders == null || orders.size() == 0) {
			loadFirstPage();
		}
	}

	private void initViews() {
		// Start with the first tab of each row selected, which matches statusCodes[0] and the two
		// highlighted labels below.
		selectedIndex = 0;
		selectedCode = "X";
		selectedStatusIndex = 0;
		selectedTypeIndex = 0;

		RelativeLayout[] typeLayouts = new RelativeLayout[4];
		typeViews = new TextView[4];
		for (int i = 0; i < typeLayoutIds.length; i++) {
			typeLayouts[i] = (RelativeLayout) findViewById(typeLayoutIds[i]);
			// The tag holds the tab's index, so the one shared listener can tell which tab was
			// tapped.
			typeLayouts[i].setTag(i);
			typeViews[i] = (TextView) findViewById(typeViewIds[i]);
			typeLayouts[i].setOnClickListener(typeClickListener);
		}

		RelativeLayout[] statusLayouts = new RelativeLayout[6];
		statusViews = new TextView[6];
		for (int i = 0; i < statusLayoutIds.length; i++) {
			statusLayouts[i] = (RelativeLayout) findViewById(statusLayoutIds[i]);
			statusLayouts[i].setTag(i);
			statusViews[i] = (TextView) findViewById(statusViewIds[i]);
			statusLayouts[i].setOnClickListener(statusClickListener);
		}

		ImageView backView = (ImageView) findViewById(R.id.back_button);
		backView.setOnClickListener(new BillQueryBackClickListener(this));

		// Highlight the initially selected tab in each row.
		typeViews[0].setTextColor(getResources().getColor(R.color.order_text_on_view));
		statusViews[0].setTextColor(getResources().getColor(R.color.order_text_on_view));

		orderAdapter = new AdminBillAdapter(this, handler);
		orderPullList = (PullToRefreshListView) findViewById(R.id.order_list);

		// Mode.BOTH allows pulling down and pulling up; the refresh listener receives both
		// gestures.
		orderPullList.setMode(Mode.BOTH);
		orderPullList.setOnRefreshListener(new BillQueryRefreshListener(this));
		orderPullList.setOnScrollListener(new BillQueryScrollListener(this));
		listView = orderPullList.getRefreshableView();
		listView.setAdapter(orderAdapter);
		listView.setOnScrollListener(new BillQueryScrollDismissListener(this));
		listView.setOnItemClickListener(new BillItemClickListener2(this));
	}

	final void loadFirstPage() {
		// loadingDialog comes from BaseActivity; showing it only when hidden avoids showing it
		// twice across quick repeated loads.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new QueryOrdersThread3(AdminBillQueryActivity.this).start();
	}

	/**
	 * Hands the current orders list to the adapter, re-attaches it and notifies, so the rows
	 * redraw from that list; it touches views and so must run on the main thread, for example from
	 * handler.
	 */
	final void refreshList() {
		orderAdapter.setOrders(orders);
		listView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();
	}

	/**
	 * Despite its name, starts the thread that updates the status of one order with the given id
	 * and status string.
	 */
	final void loadOrders(String orderId, String orderStatus) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		new UpdateOrderStatusThread3(this, orderId, orderStatus).start();
	}
	
	/**
	 * Reads user.userId from the "userInfo" preference JSON; a parse failure is only printed and
	 * leaves userId unchanged.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userObject = new JSONObject(userInfo);
			userId = userObject.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
