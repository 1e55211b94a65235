/*
 * Shows one order's bill to an administrator. onCreate reads the "orderid" and "customerId"
 * extras, binds the detail views, attaches listener objects to the back button and to five
 * sections, and starts LoadUserInfoThread once. onResume then starts LoadOrderInfoThread every
 * time the screen comes back. Each listener and thread is given this activity, and results return
 * through handler, which is built around the same instance. loadOrder starts
 * UpdateBillStatusThread with a status string, and buildGoodsText turns the paired goodsList and
 * orderGoodsList into display lines.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情-管理员
 * 
 */
public class AdminBillDetailActivity extends BaseActivity {

	public RelativeLayout orderInfoLayout;
	public RelativeLayout goodsLayout;
	public RelativeLayout expressLayout;
	public RelativeLayout customerLayout;
	public RelativeLayout paymentLayout;
	public RelativeLayout remarkLayout;
	public RelativeLayout helpLayout;
	TextView orderIdView;
	TextView customerNameView;
	TextView statusView;
	TextView dateView;
	TextView phoneView;
	TextView addressView;

	TextView priceView;
	TextView countView;
	TextView totalView;
	TextView payView;
	TextView remarkView;
	/**
	 * Nine string resource ids in fixed order a to i, so any index into this array must stay
	 * within 0 to 8.
	 */
	int[] goodsIds = new int[] { R.string.bill_status_a, R.string.bill_status_b, R.string.bill_status_c,
			R.string.bill_status_d, R.string.bill_status_e, R.string.bill_status_f, R.string.bill_status_g,
			R.string.bill_status_h, R.string.bill_status_i };

	String userId;
	String orderId;
	String customerId;
	String goodsText = "";
	Order order;
	/**
	 * goodsList and orderGoodsList are read in parallel by index in buildGoodsText, so
	 * orderGoodsList must hold at least as many entries as goodsList.
	 */
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	ArrayList<OrderGoodsBeanList> orderGoodsList = new ArrayList<OrderGoodsBeanList>();

	/**
	 * Built at field initialisation with a reference to this activity, so it exists before any
	 * thread started from onCreate or onResume can post to it.
	 */
	Handler handler = new AdminBillDetailHandler(this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.bill_detail_layout);
		// If the activity is launched with no extras at all, getExtras() returns null and this
		// line throws; a single absent key only leaves the field null.
		orderId = getIntent().getExtras().getString("orderid");
		customerId = getIntent().getExtras().getString("customerId");

		// initViews ends by starting the goods-loading thread, so that thread is already running
		// before the first onResume calls refresh.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first launch right after onCreate and again after returning from any other
		// screen, so the order info is reloaded each time.
		refresh();
	}

	private void initViews() {

		orderIdView = (TextView) findViewById(R.id.order_desc_tv1);
		customerNameView = (TextView) findViewById(R.id.order_desc_tv2);
		dateView = (TextView) findViewById(R.id.order_desc_tv8);
		phoneView = (TextView) findViewById(R.id.order_desc_tv9);

		statusView = (TextView) findViewById(R.id.order_desc_tv5);

		addressView = (TextView) findViewById(R.id.order_desc_tv7);

		priceView = (TextView) findViewById(R.id.order_desc_tv4);
		countView = (TextView) findViewById(R.id.price_order_count);
		payView = (TextView) findViewById(R.id.price_order_pay);
		remarkView = (TextView) findViewById(R.id.abnormal_order_reason_content);

		orderInfoLayout = (RelativeLayout) findViewById(R.id.order_info);
		goodsLayout = (RelativeLayout) findViewById(R.id.goods_layout);
		expressLayout = (RelativeLayout) findViewById(R.id.express_more);
		customerLayout = (RelativeLayout) findViewById(R.id.customer_layout);
		paymentLayout = (RelativeLayout) findViewById(R.id.payment_layout);
		remarkLayout = (RelativeLayout) findViewById(R.id.remark_layout);
		orderInfoLayout = (RelativeLayout) findViewById(R.id.order_info);
		helpLayout = (RelativeLayout) findViewById(R.id.help_layout);

		ImageView backButton = (ImageView) findViewById(R.id.back_button);

		totalView = (TextView) findViewById(R.id.helper_row);
		backButton.setOnClickListener(new BackClickListener6(this));

		goodsLayout.setOnClickListener(new StatusCClickListener(this));
		expressLayout.setOnClickListener(new RefuseFClickListener(this));
		customerLayout.setOnClickListener(new RefuseIClickListener(this));
		remarkLayout.setOnClickListener(new StatusFClickListener(this));

		helpLayout.setOnClickListener(new StatusGClickListener(this));

		loadGoods();
	}

	private void loadGoods() {
		new LoadUserInfoThread(this).start();
	}

	/**
	 * Package-visible and final so the listener and handler classes that hold this activity can
	 * trigger a status update with the given orderStatus.
	 */
	final void loadOrder(String orderStatus) {
		new UpdateBillStatusThread(this, orderStatus).start();
	}

	private void refresh() {
		new LoadOrderInfoThread(this).start();

	}

	/**
	 * Parses the "userInfo" preference as JSON and reads user.userId; on malformed JSON or a
	 * missing key the exception is only printed, and userId keeps its previous value, which is
	 * null the first time.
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

	/**
	 * For each index i, appends goods i's name, then "(spec color taste)" from entry i of
	 * orderGoodsList when it has a goodsProp, then a fullwidth yuan sign with price and count. For
	 * example, name "Tea" with no props, price 5 and count 2 gives "Tea ￥5 x 2\n".
	 */
	final String buildGoodsText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < goodsList.size(); i++) {
			// A null goods entry is skipped, but i still advances, so the pairing with
			// orderGoodsList stays aligned.
			if (goodsList.get(i) != null) {
				OrderGoodsBeanList bean = orderGoodsList.get(i);
				if (bean.goodsProp == null) {
					sb.append(goodsList.get(i).goodsName);
				} else {
					sb.append(goodsList.get(i).goodsName + "(" + bean.goodsProp.goodsSpec + " " + bean.goodsProp.goodsColor + " "
							+ bean.goodsProp.goodsTaste + ")");
				}
				sb.append(" \uffe5").append(bean.orderGoods.price).append(" x ").append(bean.orderGoods.goodsCount).append("\n");
			}

		}

		// With an empty goodsList the loop never runs and an empty string is returned.
		return sb.toString();
	}
}
