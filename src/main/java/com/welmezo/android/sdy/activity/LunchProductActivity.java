/*
 * Runs the lunch ordering screen: an ad pager, a two-column product list, a horizontal giveaway
 * list and a cart bar with a count badge and a total price. Goods in allGoods are split by cost
 * into productGoods and giveawayGoods, which the adapters read directly, while the user's picks
 * live in selectedGoodsMap keyed by "goodsCode&goodsPropId". Carts of all merchants are kept as
 * one JSON map in preferences under "takeaway_cart". loadCart copies the current merchant's goods
 * out of that map, and saveCart or saveSelectedCarts write it back. merchantInfo must be set
 * before loadCart, saveCart, updateCartSummary, removeEmptyGoods or isWithinOpenHours run, because
 * they dereference it directly.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.devsmart.android.ui.HorizontalListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;
import com.welmezo.android.sdy.view.FixedSpeedScroller;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LunchProductActivity extends BaseActivity {
	ViewPager viewPager;
	List<View> pageViews = new ArrayList<View>();
	private TextView addressView;
	private ListView productListView;
	private TextView totalPriceView;
	private HorizontalListView giveawayListView;
	private RelativeLayout cartBar;

	LoadingDialog loadingDialog;
	Context context;

	private FrameLayout badgeLayout;
	private TextView badgeCountView;
	private ImageView locateButton;
	private ImageView iconView;

	LunchProductActivity$MyPagerAdapter pagerAdapter;
	LunchProductActivity$ProductAdapter productAdapter;
	LunchProductActivity$GiveawayAdapter giveawayAdapter;
	private CirclePageIndicator pageIndicator;

	private final int requestAddProduct = 1001;
	private final int requestRemoveProduct = 1002;

	private int cartCount = 0;
	MerchantInfo merchantInfo;

	ArrayList<GoodsInfo> allGoods = new ArrayList<GoodsInfo>();
	ArrayList<GoodsInfo> productGoods = new ArrayList<GoodsInfo>();
	ArrayList<GoodsInfo> giveawayGoods = new ArrayList<GoodsInfo>();

	/**
	 * Carts of all merchants, keyed by merchant code as stored in preferences; loadCart replaces
	 * the whole map.
	 */
	HashMap<String, Cart> cartMap = new HashMap<String, Cart>();
	private HashMap<String, Cart> selectedCarts = new HashMap<String, Cart>();
	private ArrayList<GoodsInfo> selectedGoods = new ArrayList<GoodsInfo>();
	/**
	 * The current merchant's selected goods, keyed by "goodsCode&goodsPropId"; its size drives the
	 * cart bar and the badge.
	 */
	HashMap<String, GoodsInfo> selectedGoodsMap = new HashMap<String, GoodsInfo>();

	private String address;

	private String customerId;

	String userId;

	String cartKey;
	int selectedIndex;
	private Thread loadThread;

	Handler handler = new LunchProductHandler(this);

	FixedSpeedScroller scroller = null;

	// Replaces the ViewPager's private scroller to control the page switch speed.
	private void setPagerScrollDuration(int duration) {
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);

			scroller = new FixedSpeedScroller(this,
					new AccelerateInterpolator());
			scroller.setmDuration(duration);
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.lunchCartBarViewPager);
		setPagerScrollDuration(300);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.productPageIndicator);
		ImageView iv1 = new ImageView(this);
		ImageView iv2 = new ImageView(this);
		ImageView iv3 = new ImageView(this);
		iv1.setScaleType(ImageView.ScaleType.FIT_XY);
		iv2.setScaleType(ImageView.ScaleType.FIT_XY);
		iv3.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(this).load(Integer.valueOf(R.drawable.ad1)).into(iv1);
		Glide.with(this).load(Integer.valueOf(R.drawable.ad2)).into(iv2);
		Glide.with(this).load(Integer.valueOf(R.drawable.ad3)).into(iv3);

		pageViews.add(iv1);
		pageViews.add(iv2);
		pageViews.add(iv3);
		pagerAdapter = new LunchProductActivity$MyPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);

		loadThread = new Thread(new LunchProductKeepAliveRunnable(this));
		loadThread.start();

		locateButton = (ImageView) findViewById(R.id.lunchLocateButton);
		locateButton.setOnClickListener(new LunchProductBackClickListener(this));

		addressView = (TextView) findViewById(R.id.lunchAddrTextView);
		// Reads the saved address through context, which onCreate assigns before calling
		// initViews; an empty value shows the placeholder text instead.
		address = PreferenceUtil.getString(context, "lunchAddr");
		if (address.isEmpty())
			address = "未选择地址";
		addressView.setText(address);
		addressView
				.setOnClickListener(new LunchProductHomeClickListener(this));

		iconView = (ImageView) findViewById(R.id.lunchViewOrderButton);
		iconView.setOnClickListener(new LunchProductBillQueryClickListener(this));

		productAdapter = new LunchProductActivity$ProductAdapter(this);
		productListView = (ListView) findViewById(R.id.productListView);
		productListView.setAdapter(productAdapter);
		totalPriceView = (TextView) findViewById(R.id.productTotalPriceTextView);
		totalPriceView.setText("0元");

		giveawayAdapter = new LunchProductActivity$GiveawayAdapter(this);
		giveawayListView = (HorizontalListView) findViewById(R.id.productGiveawayListView);
		giveawayListView.setAdapter(giveawayAdapter);

		badgeLayout = (FrameLayout) findViewById(R.id.productCartBadge);
		badgeCountView = (TextView) findViewById(R.id.productPriceBadgeTextView);

		cartBar = (RelativeLayout) findViewById(R.id.productCartBar);
		cartBar.setOnClickListener(new LunchProductCheckoutClickListener(this));
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
	}

	// Goods with a positive cost are products, the rest are giveaways.
	final void refreshGoodsLists() {
		// Clears both lists first so repeated calls do not duplicate goods, then notifies both
		// adapters because each reads these lists directly. A cost that does not parse throws
		// NumberFormatException.
		productGoods.clear();
		giveawayGoods.clear();
		for (int i = 0; i < allGoods.size(); i++) {
			GoodsInfo info = allGoods.get(i);
			if (Double.parseDouble(info.goods.goodsCost) > 0)
				productGoods.add(info);
			else {
				giveawayGoods.add(info);
			}
		}
		productAdapter.notifyDataSetChanged();
		giveawayAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the selection from preferences. A missing or empty stored string clears cartMap,
	 * and a merchant with no stored cart leaves selectedGoodsMap empty. The clone is a shallow
	 * copy: the map is separate from the stored cart, but its GoodsInfo objects are shared, and
	 * saveCart puts the map back.
	 */
	final void loadCart() {
		Gson gson = new Gson();
		String storedCarts = PreferenceUtil.getString(this, "takeaway_cart");
		selectedGoodsMap.clear();
		if (!StringUtils.isEmpty(storedCarts)) {
			cartMap = (HashMap) gson.fromJson(storedCarts,
					new LunchProductCartTypeToken(this).getType());
			if (cartMap.containsKey(merchantInfo.merchant.merchantCode)) {
				selectedGoodsMap = (HashMap) cartMap
						.get(merchantInfo.merchant.merchantCode).goodsMap.clone();
			}
		} else {
			cartMap.clear();
		}
		cartCount = selectedGoodsMap.size();
		updateCartSummary();
		// Goods are reloaded on a new thread, while the list is redrawn at once with the restored
		// selection.
		loadGoodsInBackground();
		productAdapter.notifyDataSetChanged();
	}

	/**
	 * Totals cost times quantity over every selected entry, but the badge count skips entries
	 * whose cost string is exactly "0". A cart holding only giveaways therefore shows an enabled
	 * bar with badge 0. For example, 2 × "12.5" plus 1 × "0" gives a total of 25.00 and a badge of
	 * 2.
	 */
	final void updateCartSummary() {
		cartCount = selectedGoodsMap.size();
		double totalPrice = 0;
		int count = 0;
		if (cartCount > 0) {
			Iterator<String> it = selectedGoodsMap.keySet().iterator();
			while (it.hasNext()) {
				GoodsInfo info = (GoodsInfo) selectedGoodsMap.get(it.next());
				totalPrice = totalPrice + info.goods.goodsCnt
						* Double.parseDouble(info.goods.goodsCost);
				if (!StringUtils.equals(info.goods.goodsCost,
						"0")) {
					count += info.goods.goodsCnt;
				}
			}
			badgeLayout.setVisibility(View.VISIBLE);
			badgeCountView.setText("" + count);
			cartBar.setBackgroundResource(R.color.bar_bg);
			cartBar.setClickable(true);
		} else {
			badgeLayout.setVisibility(View.GONE);
			cartBar.setBackgroundResource(R.color.unable_cart);
			cartBar.setClickable(false);
		}
		// Freight is added unless freightAmt is missing, zero or below, or the total reaches
		// freeFreightAmt. With freight 5, a free threshold of 30 and a total of 25, this shows
		// "￥30.00(含运费)"; with a total of 30 it shows "￥30.00".
		if ((merchantInfo.deliverySet != null)
				&& (!StringUtils.isEmpty(merchantInfo.deliverySet.freightAmt))) {
			double farePrice = Double
					.parseDouble(merchantInfo.deliverySet.freightAmt);
			if (farePrice > 0) {
				if (!StringUtils.isEmpty(merchantInfo.deliverySet.freeFreightAmt)) {
					if (totalPrice >= Double
							.parseDouble(merchantInfo.deliverySet.freeFreightAmt)) {
						totalPriceView.setText("￥"
								+ String.format("%.2f", new Object[] { Double
										.valueOf(totalPrice) }));
					} else
						this.totalPriceView.setText("￥"
								+ String.format("%.2f",
										new Object[] { Double
												.valueOf(farePrice + totalPrice) })
								+ "(含运费)");
				} else
					this.totalPriceView.setText("￥"
							+ String.format("%.2f",
									new Object[] { Double
											.valueOf(farePrice + totalPrice) })
							+ "(含运费)");
			} else
				totalPriceView.setText("￥"
						+ String.format("%.2f",
								new Object[] { Double.valueOf(totalPrice) }));
		} else {
			this.totalPriceView.setText("￥"
					+ String.format("%.2f",
							new Object[] { Double.valueOf(totalPrice) }));
		}
	}

	private void loadGoodsInBackground() {
		new LunchProductGoodsLoadThread(this).start();
	}

	void refreshMerchantData() {
		new LunchProductMerchantLoadThread(this).start();
	}

	/**
	 * Reads the ids from the "user" object of the stored JSON; on a JSONException the error is
	 * printed and any id not yet read keeps its previous value.
	 */
	final void loadUserInfo() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject objInfo = new JSONObject(userInfo).getJSONObject("user");
			this.userId = objInfo.getString("userId");
			this.customerId = objInfo.getString("customerId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the current selection back only when this merchant already has an entry in cartMap;
	 * otherwise the selection is not stored, though the rest of cartMap is still written.
	 */
	public void saveCart() {
		if (cartMap.get(merchantInfo.merchant.merchantCode) != null) {
			cartMap.get(merchantInfo.merchant.merchantCode).goodsMap = selectedGoodsMap;
		}
		Gson gson = new Gson();
		String cartStr = gson.toJson(cartMap);
		PreferenceUtil.saveData(this, new Data[] { new Data("takeaway_cart",
				cartStr) });
	}

	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = alpha;
		getWindow().setAttributes(attributes);
	}

	/**
	 * Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 +
	 * 0.5, which is 5 px.
	 */
	public int dipToPx(float dip) {
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5F);
	}

	// Marks only the current merchant's goods as selected and stores all carts.
	public void saveSelectedCarts() {
		selectedCarts.clear();
		Iterator<String> it = cartMap.keySet().iterator();
		while (it.hasNext()) {
			String merchantCode = (String) it.next();
			Cart cart = (Cart) cartMap.get(merchantCode);
			// Each step calls next() exactly once in whichever branch runs, keeping the iterator
			// in step. selectedCarts holds the same Cart objects as cartMap, so the flags change
			// there as well.
			Iterator<String> itr = cart.goodsMap.keySet().iterator();
			while (itr.hasNext()) {
				if (StringUtils.equals(merchantInfo.merchant.merchantCode,
						merchantCode)) {
					cart.goodsMap.get(itr.next()).isSelected = true;
				} else {
					cart.goodsMap.get(itr.next()).isSelected = false;
				}
			}
			selectedCarts.put(merchantCode, cart);
		}
		Gson gson = new Gson();
		String cartStr = gson.toJson(selectedCarts);
		PreferenceUtil.saveData(this, new Data[] { new Data("takeaway_cart",
				cartStr) });
	}

	/**
	 * The dialog is not cancelable, so it closes only through its buttons; Cancel just dismisses
	 * it, and Confirm is handled by the dialog click listener.
	 */
	public void showReselectGiftDialog() {
		AlertDialog.Builder warnDilog = new AlertDialog.Builder(this)
				.setTitle("好味提示").setMessage("您要重新选择赠品吗？")
				.setCancelable(false);
		warnDilog.setIcon(getResources().getDrawable(R.drawable.sdy));
		warnDilog.setNegativeButton("取消", null);
		warnDilog.setPositiveButton("确定",
				new LunchProductDialogClickListener(this)).show();
	}

	public void showSelectLunchDialog() {
		AlertDialog.Builder warnDilog = new AlertDialog.Builder(this)
				.setTitle("好味提示").setMessage("请先选择午餐，一份午餐可免费获得一份赠品")
				.setCancelable(false);
		warnDilog.setIcon(getResources().getDrawable(R.drawable.sdy));
		warnDilog.setPositiveButton("立即选购", null).show();
	}

	/**
	 * Drops entries whose cost string is exactly "0" through the iterator's remove, which avoids a
	 * ConcurrentModificationException, then writes the map into this merchant's cart if one
	 * exists. Only the giveaway list is notified, and the cart summary is not recalculated here.
	 */
	public void removeEmptyGoods() {
		Iterator<String> it = selectedGoodsMap.keySet().iterator();
		while (it.hasNext()) {
			GoodsInfo info = (GoodsInfo) selectedGoodsMap.get(it.next());
			if (StringUtils.equals(info.goods.goodsCost, "0")) {
				it.remove();
			}
		}
		if (cartMap.get(merchantInfo.merchant.merchantCode) != null) {
			cartMap.get(merchantInfo.merchant.merchantCode).goodsMap = selectedGoodsMap;
		}
		giveawayAdapter.notifyDataSetChanged();
	}

	/**
	 * Compares minutes since midnight against an inclusive window built from "HH:mm" strings:
	 * 10:30 to 13:00 gives 630 to 780, so 12:15 (735) is inside. The window does not wrap past
	 * midnight, and a time without a colon throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isWithinOpenHours() {
		Calendar c = Calendar.getInstance();
		int currentHour = c.get(Calendar.HOUR_OF_DAY);
		int currentMinute = c.get(Calendar.MINUTE);
		int currentTime = currentHour * 60 + currentMinute;
		int startTime = Integer.parseInt(merchantInfo.deliverySet
				.openStartTime.split(":")[0]) * 60
				+ Integer.parseInt(merchantInfo.deliverySet
						.openStartTime.split(":")[1]);
		int endTime = Integer
				.parseInt(merchantInfo.deliverySet.openEndTime.split(
						":")[0])
				* 60
				+ Integer.parseInt(merchantInfo.deliverySet.openEndTime
						.split(":")[1]);
		if ((currentTime >= startTime) && (currentTime <= endTime)) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunch_product);
		// context must be set before initViews, which reads preferences through it and hands it to
		// the adapters for inflating rows.
		this.context = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stores the cart only when some merchant cart exists, then finishes and consumes the
			// key so the default back handling does not also run.
			if ((cartMap != null) && (cartMap.size() != 0)) {
				saveCart();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Merchant data is reloaded on a new thread on every resume, including the first one after
		// onCreate.
		refreshMerchantData();
	}
}
