/*
 * Shows the laundry cart: it loads the saved cart, address lists and selected community from
 * preferences, lists the goods through LaundryCartAdapter, and recomputes the total with
 * count-based discount tiers and an optional coupon. calculateTotal is the central step: it sets
 * the price and discount texts and clears a coupon whose minimum amount is no longer met. The
 * pickers for address and coupon return through onActivityResult, which reloads or updates state
 * and then recalculates. The back key writes cartMap to preferences, and onResume reads it back
 * into goodsList while goodsList is empty. The discount tiers are loaded by a background thread on
 * resume.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Discount;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryCartActivity extends BaseActivity {
	private ListView cartList;
	private AddrInfo selectedAddr;
	private ReceiveAddrInfo selectedReceiveAddr;
	CommunityInfo community;
	String userId;
	/**
	 * Keyed cart as it is persisted under "laundry_cart". goodsList holds separate copies of its
	 * values and is what the adapter shows and calculateTotal sums.
	 */
	HashMap<String, Goods> cartMap = new HashMap<String, Goods>();
	ArrayList<Goods> goodsList = new ArrayList<Goods>();
	LaundryCartAdapter adapter;
	private List<AddrInfo> addrInfoList = new ArrayList<AddrInfo>();
	private List<ReceiveAddrInfo> receiveAddrInfoList = new ArrayList<ReceiveAddrInfo>();
	private ImageView dateIcon;
	private RelativeLayout dateLayout;
	private RelativeLayout addressLayout;
	TextView addressText;
	private ImageView selfPickupRadio;
	boolean selfPickup;
	private RelativeLayout homeDeliveryLayout;
	private ImageView homeDeliveryRadio;
	private TextView discountInfoText;
	private RelativeLayout couponLayout;
	/**
	 * Request codes for the address and coupon pickers, matched in onActivityResult.
	 */
	static int ADDR_REQUEST_CODE = 300;
	static int COUPON_REQUEST_CODE = 400;
	private RelativeLayout addressRow;
	private TextView couponText;
	private TextView originalPriceText;
	private TextView discountPriceText;
	private RelativeLayout submitLayout;
	private int totalCount = 0;
	/**
	 * Undiscounted sum of count times unit cost, rebuilt by each calculateTotal call.
	 */
	double totalPrice = 0.0f;
	private double originalTotal = 0.0f;

	/**
	 * Keeps the two radio images mutually exclusive and shows the delivery address block only for
	 * home delivery. It touches views, so it must run after initViews has looked them up.
	 */
	final void setSelfPickup(boolean sPickup) {
		selfPickup = sPickup;
		if (selfPickup) {
			selfPickupRadio.setImageResource(R.drawable.radio_sel);
			homeDeliveryRadio.setImageResource(R.drawable.radio_unsel);
			addressLayout.setVisibility(View.GONE);
		} else {
			selfPickupRadio.setImageResource(R.drawable.radio_unsel);
			homeDeliveryRadio.setImageResource(R.drawable.radio_sel);
			addressLayout.setVisibility(View.VISIBLE);
		}

	}

	private TextView timeText;
	Context context;
	CalendarPickerView datePicker;
	Calendar pickupCalendar;
	Calendar maxPickupCalendar;
	Date selectedDate;
	String pendingText;
	int pendingCount;
	AlertDialog dialog;
	/**
	 * Every slot is offered by default; updateTimeSlots narrows this once a date is chosen.
	 */
	String[] timeSlots = { "07:00-08:00", "12:00-13:00", "17:00-19:00" };
	boolean dateSelected = false;
	boolean timeSelected = false;
	boolean hasAddress = false;
	LoadingDialog progressDialog;
	EditText timeEdit;
	EditText dateEdit;
	/**
	 * Empty id and "0.00" value mean no coupon; calculateTotal parses couponValue as a double and
	 * resets all these fields together.
	 */
	String couponId = "";
	private String couponName = "";
	private String couponValue = "0.00";
	double couponMinValue = 0f;
	boolean discountEnabled;
	/**
	 * Set by calculateTotal: 0 below the first tier, 1 between tiers, 2 at or past the last tier.
	 */
	int discountStatus;
	double discountRate;
	ArrayList<Discount> discountList = new ArrayList<Discount>();
	boolean meetsMinAmount;
	private String remark;
	private Order order;

	/**
	 * True while the current hour of day is before 19.
	 */
	final boolean isBeforeCutoff() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		return hour < 19;
	}

	/**
	 * Needs selectedDate to be set. A day later than today keeps all slots; for today the slots
	 * that have already started are dropped by hour. For example, at 10:00 the result is
	 * {"12:00-13:00", "17:00-19:00"}, and from 19:00 on all three slots come back.
	 */
	final void updateTimeSlots() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int today = calendar.get(Calendar.DAY_OF_YEAR);

		calendar.setTime(selectedDate);
		int compareDay = calendar.get(Calendar.DAY_OF_YEAR);

		if (compareDay > today) {
			timeSlots = new String[] { "07:00-08:00", "12:00-13:00",
					"17:00-19:00" };
		} else if (hour >= 0 && hour < 8) {
			timeSlots = new String[] { "07:00-08:00", "12:00-13:00",
					"17:00-19:00" };
		} else if (hour >= 8 && hour < 13) {
			timeSlots = new String[] { "12:00-13:00", "17:00-19:00" };
		} else if (hour >= 13 && hour < 19) {
			timeSlots = new String[] { "17:00-19:00" };
		} else if (hour >= 19 && hour < 24) {
			timeSlots = new String[] { "07:00-08:00", "12:00-13:00",
					"17:00-19:00" };
		}

	}

	Handler handler = new LaundryCartHandler(this);

	/**
	 * Looks up every view first and only then calls setSelfPickup, which reads several of them.
	 * Each listener gets this activity so it can reach its fields.
	 */
	private void initViews() {
		timeText = (TextView) findViewById(R.id.time_id);
		timeText.setOnClickListener(new ClearCartClickListener(this));
		cartList = (ListView) findViewById(R.id.laundry_order_list);
		((ImageView) findViewById(R.id.back)).setOnClickListener(
				new CloseCartClickListener(this));
		dateLayout = (RelativeLayout) findViewById(R.id.selfpickup_layout_id);
		selfPickupRadio = (ImageView) findViewById(R.id.selfpickup_radio_id);
		homeDeliveryLayout = (RelativeLayout) findViewById(R.id.homedelivery_layout_id);
		homeDeliveryRadio = (ImageView) findViewById(R.id.homedelivery_radio_id);
		discountInfoText = (TextView) findViewById(R.id.discount_layout_id);
		dateEdit = (EditText) findViewById(R.id.contct_rowedit_id);
		dateIcon = (ImageView) findViewById(R.id.userphoto_img_id2);
		timeEdit = (EditText) findViewById(R.id.date_row_edit_id);
		addressLayout = (RelativeLayout) findViewById(R.id.homedelivery_addr_layout_id);
		addressText = (TextView) findViewById(R.id.edit_address_text_id);
		addressRow = (RelativeLayout) findViewById(R.id.address_row_id);
		couponLayout = (RelativeLayout) findViewById(R.id.coupon_row_id);
		couponText = (TextView) findViewById(R.id.coupon_text_id);
		originalPriceText = (TextView) findViewById(R.id.origin_price_id);
		discountPriceText = (TextView) findViewById(R.id.discount_price_id);
		submitLayout = (RelativeLayout) findViewById(R.id.cartlaundry_order_submit);

		setSelfPickup(true);
		dateLayout.setOnClickListener(new ServiceTypeOnClickListener(this));
		homeDeliveryLayout.setOnClickListener(new ServiceTypeOffClickListener(
				this));
		pickupCalendar = Calendar.getInstance();
		// nextMonth
		pickupCalendar.add(Calendar.MONTH, 1);
		// Same Calendar instance as pickupCalendar, one month after now.
		maxPickupCalendar = pickupCalendar;
		dateSelected = false;
		dateIcon.setOnClickListener(new PickupDateClickListener(this));
		timeSelected = false;
		timeEdit.setOnClickListener(new PickupTimeClickListener(this));
		String defaultEstateAddr = PreferenceUtil.getString(context,
				"defaultEstateAddr");

		// Shows the saved estate address or a placeholder; hasAddress uses the same emptiness
		// test.
		addressText
				.setText(org.apache.commons.lang3.StringUtils
						.isEmpty(defaultEstateAddr) ? "请选择收货地址"
						: defaultEstateAddr);
		hasAddress = !org.apache.commons.lang3.StringUtils.isEmpty(defaultEstateAddr);
		addressRow.setOnClickListener(new SelectAddressClickListener2(this));
		couponLayout.setOnClickListener(new CouponClickListener2(this));
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
				| Paint.ANTI_ALIAS_FLAG); // 中划线并设置抗锯齿
		// The struck-through original price stays hidden until a discount tier applies.
		originalPriceText.setVisibility(View.INVISIBLE);
		// The adapter reads goodsList from this activity, so goodsList must be filled before
		// notifyDataSetChanged.
		adapter = new LaundryCartAdapter(this, this);
		cartList.setAdapter(adapter);
		submitLayout.setOnClickListener(new CheckoutClickListener3(this));

	}

	private void loadDiscounts() {
		new DiscountListThread(this).start();
	}

	/**
	 * Starts a SubmitOrderThread bound to this activity.
	 */
	final void refreshCartAsync() {
		new SubmitOrderThread(this).start();
	}

	/**
	 * Serializes cartMap, not goodsList, so onResume can rebuild the list from it.
	 */
	final void saveCart() {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String json = gson.toJson(cartMap);
		Data[] datas = new Data[] { new Data("laundry_cart", json) };
		PreferenceUtil.saveData(this, datas);
	}

	/**
	 * Requires selectedAddr to be set; it is called only right after a selection. It saves both
	 * the display text and the community code as defaults.
	 */
	private void saveEstateAddr() {
		String addrText = selectedAddr.commName + " " + selectedAddr.towerNo
				+ "号" + selectedAddr.houseNo + "室";
		addressText.setText(addrText);
		Data[] datas = new Data[] { new Data("defaultEstateAddr", addrText),
				new Data("defaultEstateAddrCode", selectedAddr.commCode) };

		PreferenceUtil.saveData(context, datas);
	}

	private void saveReceiveAddr() {
		if (selectedReceiveAddr != null) {
			// Parts are joined with no separator.
			String addrText = selectedReceiveAddr.stateName
					+ selectedReceiveAddr.cityName
					+ selectedReceiveAddr.district
					+ selectedReceiveAddr.addressLine;
			addressText.setText(addrText);
			Data[] datas = new Data[] { new Data("defaultAddr", addrText) };
			PreferenceUtil.saveData(context, datas);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initViews, which reads preferences through context.
		context = this;
		setContentView(R.layout.laundry_cart);
		SdyApplication.getInstance().addActivity(this);
		String tmpComm = PreferenceUtil.getString(this, "tmpcomm");
		com.google.gson.Gson gson = new com.google.gson.Gson();
		community = gson.fromJson(tmpComm,
				CommunityInfo.class);

		String addrinfos = PreferenceUtil.getString(this, "addrinfos");

		Type addrType = new AddrListAltTypeToken(this).getType();
		addrInfoList = (List<AddrInfo>) gson.fromJson(addrinfos, addrType);

		String receiveAddrs = PreferenceUtil.getString(this, "receiveAddrinfos");
		receiveAddrInfoList = (List<ReceiveAddrInfo>) gson.fromJson(receiveAddrs,
				addrType);

		String receiveAddr = PreferenceUtil.getString(this, "receiveAddrinfo");
		selectedReceiveAddr = gson.fromJson(receiveAddr,
				ReceiveAddrInfo.class);

		initViews();
	}

	/**
	 * The back key saves the cart before finishing; every other key keeps its default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveCart();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Sums totalCount and totalPrice over goodsList, then picks the discount tier from
	 * mainTypeCount. Goods named "补差价" add to the total count and price but not to the tier count.
	 * It writes the price and discount texts, and it may clear the current coupon.
	 */
	public void calculateTotal() {

		totalCount = 0;
		totalPrice = 0f;
		double coupon = Double.parseDouble(couponValue);
		int mainTypeCount = 0;
		for (int j = 0; j < goodsList.size(); j++) {
			Goods goods = goodsList.get(j);
			totalCount += goods.goodsCnt;
			if (!org.apache.commons.lang3.StringUtils.equals(goods.goodsName, "补差价")) {
				mainTypeCount += goods.goodsCnt;
			}
			totalPrice += goods.goodsCnt * Double.parseDouble(goods.goodsCost);
		}
		if (discountEnabled) {
			discountStatus = 2;
			// The tier index defaults to the last tier, which is kept when the loop never breaks
			// (status 2). Example with tiers startCount 3 (0.9) and 5 (0.8): a count of 2 breaks
			// at i=0, giving status 0 and index 0; a count of 4 breaks at i=1, giving status 1 and
			// index 0; a count of 6 gives status 2 and index 1.
			int discountIndex = discountList.size() - 1;
			for (int i = 0; i < discountList.size(); i++) {
				if (mainTypeCount >= discountList.get(i).startCount) {
					// tier reached, check the next one
				} else {
					if (i == 0) {
						discountStatus = 0;
						discountIndex = 0;
					} else {
						discountStatus = 1;
						discountIndex = i - 1;
					}
					break;
				}
			}

			Discount discount = discountList.get(discountIndex);
			String text;
			String discntPrice;
			if (discountStatus == 0) {
				Discount disCntChg = discount;
				int count = disCntChg.startCount;
				// Items still missing to reach the first tier; for example, tier 3 with 2 items
				// gives 1.
				int waiting = count - mainTypeCount;
				text = "还差" + waiting + "件可以享受"
						+ (disCntChg.discont * 10.0) + "折优惠！";
				// With no tier reached, the coupon minimum is checked against the plain total. A
				// coupon that no longer qualifies is dropped and couponMinValue returns to 0.
				meetsMinAmount = totalPrice >= couponMinValue;
				if (!meetsMinAmount && coupon != 0f) {
					couponValue = "0.00";
					coupon = 0f;
					couponId = "";
					couponName = "";
					couponText.setText("请选择优惠券");
					couponMinValue = 0f;
				}
				originalPriceText.setVisibility(View.INVISIBLE);
				discntPrice = "总价:￥"
						+ String.format("%.2f", totalPrice - coupon);
				discountPriceText.setText(discntPrice);
				discountInfoText.setText(text);
			} else {
				discountRate = discount.discont;

				if (discountStatus == 1) {
					// Status 1 means a higher tier exists at discountIndex + 1, and the text names
					// how many more items it needs.
					Discount disCntChg = this.discountList
							.get(discountIndex + 1);
					int disCnt = disCntChg.startCount;
					int waiting = disCnt - mainTypeCount;

					text = "已满" + discount.startCount + "件,已享受"
							+ (discount.discont * 10.0) + "折优惠！再加"
							+ waiting + "件可以享受"
							+ (disCntChg.discont * 10.0) + "折优惠！";
					 
				} else {
					text = "已满" + discount.startCount + "件,已享受"
							+ (discount.discont * 10.0) + "折优惠！";
					 
				}
				// Here the minimum is checked against the discounted total. For example, with
				// 100.00 at rate 0.9 and a minimum of 95, the result is 90 < 95, so the coupon is
				// removed.
				meetsMinAmount = totalPrice * discount.discont >= couponMinValue;
				if (!meetsMinAmount && coupon != 0f) {
					couponValue = "0.00";
					coupon = 0f;
					couponId = "";
					couponName = "";
					couponText.setText("请选择优惠券");
					couponMinValue = 0f;
				}
				originalPriceText.setText("总价:￥"
						+ String.format("%.2f", totalPrice));
				originalPriceText.setVisibility(View.VISIBLE);
				// Discount price is the total times the rate minus the coupon; for example, 100.00
				// × 0.9 − 5 = 85.00.
				discntPrice = "优惠价:￥"
						+ String.format("%.2f", totalPrice * discount.discont
								- coupon);
				discountPriceText.setText(discntPrice);
				discountInfoText.setText(text);
			}
		} else {
			// Without discounts the coupon rule applies to the plain total.
			meetsMinAmount = totalPrice >= couponMinValue;
			if (!meetsMinAmount && coupon != 0f) {
				couponValue = "0.00";
				coupon = 0f;
				couponId = "";
				couponName = "";
				couponText.setText("请选择优惠券");
				couponMinValue = 0f;
			}

			originalPriceText.setVisibility(View.INVISIBLE);
			String discntPrice = "总价:￥"
					+ String.format("%.2f", totalPrice - coupon);
			discountPriceText.setText(discntPrice);
			discountInfoText.setText("当前没有可用优惠");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker may have changed the stored lists, so both are reloaded before "idx" is used
		// to index into them. Result 100 selects an estate address and 101 selects a receive
		// address.
		if (ADDR_REQUEST_CODE == requestCode) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String addrinfos = PreferenceUtil.getString(this, "addrinfos");

			Type addrType = new AddrListTypeToken3(this).getType();
			addrInfoList = (List<AddrInfo>) gson.fromJson(addrinfos, addrType);

			String receiveAddrs = PreferenceUtil.getString(this, "receiveAddrinfos");
			addrType = new ReceiveAddrListTypeToken3(this).getType();
			receiveAddrInfoList = (List<ReceiveAddrInfo>) gson.fromJson(
					receiveAddrs, addrType);
		
			if (100 == resultCode) {
				int idx = data.getExtras().getInt("idx");
				selectedAddr = addrInfoList.get(idx);
				hasAddress = true;
				saveEstateAddr();
			}
			if (resultCode == 101) {
				int idx = data.getExtras().getInt("idx");
				selectedReceiveAddr = receiveAddrInfoList.get(idx);
				saveReceiveAddr();
			}
		} else {
			if ((COUPON_REQUEST_CODE == requestCode)
					&& (resultCode == 100)) {
				// A coupon result replaces all the coupon fields; a missing minimum counts as "0".
				// The totals are then recomputed, which can drop the coupon again at once.
				couponId = data.getExtras().getString("couponId");
				couponName = data.getExtras().getString("couponName");
				couponValue = data.getExtras().getString("couponValue");
				couponText.setText(couponName);
				couponMinValue = Double.parseDouble(data.getExtras().getString(
						"couponMinValue", "0"));
				calculateTotal();
				adapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Needs "userInfo" to hold both "user" and "customer" objects. If either is missing, the
	 * JSONException is printed and userId keeps its previous value.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			JSONObject user = jsonObject.getJSONObject("user");
			jsonObject.getJSONObject("customer");
			userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds only while goodsList is empty, so edits made in memory survive a return from a
		// picker.
		if (goodsList == null || goodsList.size() == 0) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			String goodsJson = PreferenceUtil.getString(this, "laundry_cart");

			Type goodsType = new GoodsMapTypeToken(this).getType();
			cartMap.clear();
			if (!org.apache.commons.lang3.StringUtils.isEmpty(goodsJson)) {
				cartMap = gson.fromJson(goodsJson,
						goodsType);
			} else {
				cartMap.clear();
			}
			goodsList.clear();
			for (Map.Entry<String, Goods> entry : cartMap.entrySet()) {
				// The JSON round trip gives each list entry a fresh Goods object apart from
				// cartMap's value. The list order follows the HashMap's iteration order.
				String json = gson.toJson(cartMap.get(entry.getKey()));
				Goods goods = gson.fromJson(json,
						Goods.class);
				goodsList.add(goods);
			}
			calculateTotal();
			adapter.notifyDataSetChanged();
		}
		// Discount tiers are requested only while none are loaded.
		if (discountList == null || discountList.size() == 0) {
			loadDiscounts();
		}
	}

}
