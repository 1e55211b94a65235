/*
 * Shows takeaway merchants near the community that an earlier screen saved under "tmpcomm".
 * onCreate parses that community and builds the tabs, the pull-to-refresh list, a category popup
 * and a small tip popup. onResume sets the cart shortcut's visibility from the saved cart. When
 * nothing is displayed, onResume also resets the filters and fills allMerchants, either from the
 * application's in-memory cache followed by handler message 10076, or through a background query
 * thread. refreshList narrows allMerchants to displayedMerchants by the selected category, records
 * the current minute for the adapter's opening-hours check, and redraws tabs and list. onStop
 * stops location updates and publishes this activity's handler as the application's mainHandler.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeawaySellerActivity extends BaseActivity {
	/**
	 * Matches the tag set on each tab in initViews: 0 to 2 for the tabLayoutIds entries and 3 for
	 * the favourite tab.
	 */
	int tabIndex;
	/** 搜索输入框 */
	EditText searchInput;
	int pageSize;

	/**
	 * Assigned this in onCreate, so the adapters and clearCache must not run before onCreate.
	 */
	Context context;
	/** 当前时间（分钟数） **/
	int nowMinutes;

	private TextView[] tabViews;
	private ImageView headerIcon;
	LocationClient locationClient;
	BDLocation location;

	PullToRefreshListView refreshListView;
	private ListView listView;
	TakeawaySellerActivity$ShoppingSellerAdapter sellerAdapter;
	public static final String CHANNEL_CODE = "C000017";
	// 距离提示框的自动关闭计时器
	private Timer refreshTimer;

	/**
	 * These three values are derived from dpToPx(20) in initViews and place the tip popup above
	 * and slightly left of its anchor.
	 */
	private int popupHeight;
	private int popupYOffset;
	private int popupXOffset;
	TextView popupText;

	TextView communityNameView;
	CommunityInfo community;

	/**
	 * Index 0 is shown only when tabIndex is 3, and index i+1 belongs to text tab i, as
	 * refreshList applies them.
	 */
	private View[] tabIndicators;
	private int[] indicatorIds;
	private int[] tabLayoutIds;
	private int[] tabTextIds;

	/** 全部数据(后台获取到的) */
	ArrayList<MerchantInfo> allMerchants;
	/** 当前显示的数据 */
	ArrayList<MerchantInfo> displayedMerchants;

	/**
	 * Parallel to categoryNames, and index 0 is always the "WHOLE" entry added first by
	 * loadCategories.
	 */
	private ArrayList<String> categoryCodes;
	ArrayList<String> categoryNames;

	/**
	 * Index into both category lists, and 0 means no filtering.
	 */
	int selectedCategory;
	PopupWindow categoryPopup;
	PopupWindow distancePopup;

	private final int requestCodeFirst = 2000;
	private final int requestCodeSecond = 2001;
	/** 购物车提示 */
	private RelativeLayout cartLayout;

	/** 后台是否正在加载 */
	boolean loading;
	/**
	 * A loaded page with fewer entries than this sets noMoreData, so a 7-item first page ends
	 * paging.
	 */
	int pageLimit;
	/** 是否没有更多数据了 */
	boolean noMoreData;

	Handler handler;

	private View.OnClickListener tabClickListener;

	/**
	 * The handler and tab listener are built here, before onCreate, and each holds this activity.
	 */
	public TakeawaySellerActivity() {
		this.indicatorIds = new int[] { R.id.recommend_tagIndicator,
				R.id.homeDelivery_tagIndicator,
				R.id.takeout_tagIndicator, R.id.seller_tagIndicator };
		this.tabIndicators = new View[4];
		this.tabLayoutIds = new int[] { R.id.recommend_tagLayout,
				R.id.homeDelivery_tagLayout, R.id.takeout_tagLayout };
		this.tabTextIds = new int[] { R.id.homeDelivery_tagText,
				R.id.takeout_tagText, R.id.recommend_tagText };
		allMerchants = new ArrayList<MerchantInfo>();
		displayedMerchants = new ArrayList<MerchantInfo>();
		categoryCodes = new ArrayList<String>();
		categoryNames = new ArrayList<String>();
		selectedCategory = 0;
		loading = false;
		pageLimit = 10;
		noMoreData = false;
		handler = new SellerActivityHandler(this);
		tabClickListener = new TakeawaySellerCategoryClickListener(this);
	}

	/**
	 * Rounds to the nearest pixel, so 20 dp at density 1.5 gives 20 × 1.5 + 0.5 = 30.5, truncated
	 * to 30.
	 */
	private int dpToPx(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * The query runs on its own thread, so results must come back through the handler rather than
	 * touching views directly.
	 */
	static void loadMerchantsInBackground(TakeawaySellerActivity activity, final int pageIndex,
			final String merchantClass) {
		new MerchantListQueryThread(activity, merchantClass, pageIndex).start();
	}

	private void showPopup(View anchor, String text) {
		// A PopupWindow that is already showing is not moved by showAsDropDown, so it is dismissed
		// first to take the new anchor and text.
		if (distancePopup.isShowing()) {
			distancePopup.dismiss();
		}

		popupText.setText(text);
		distancePopup.showAsDropDown(anchor, popupXOffset, popupYOffset);
		scheduleDismissPopup();
	}

	/**
	 * Gives listener classes in this package a way to reach the private instance method.
	 */
	static void showPopup(TakeawaySellerActivity activity, View anchor, String text) {
		activity.showPopup(anchor, text);
	}

	private void initViews() {
		// Categories load before the popup adapter is created, so its first count already includes
		// them.
		loadCategories();
		// At density 2, popupHeight is 40, the x offset is 40 / -3 = -13 by integer division, and
		// the y offset is -80.
		popupHeight = this.dpToPx(20f);
		popupXOffset = popupHeight / -3;
		popupYOffset = -2 * popupHeight;
		RelativeLayout vegetableView = (RelativeLayout) findViewById(R.id.v5_vegetableView);
		RelativeLayout[] tabs = new RelativeLayout[4];
		tabViews = new TextView[4];
		// Only the first three tabs come from the id arrays, and the favourite tab is wired
		// separately below with tag 3.
		for (int i = 0; i < tabs.length - 1; i++) {
			tabs[i] = (RelativeLayout) findViewById(tabLayoutIds[i]);
			tabs[i].setTag(i);
			tabViews[i] = (TextView) findViewById(tabTextIds[i]);
			tabs[i].setOnClickListener(tabClickListener);
		}
		tabs[3] = (RelativeLayout) findViewById(R.id.favouriteTagLayout);
		tabs[3].setTag(Integer.valueOf(3));
		tabs[3].setOnClickListener(tabClickListener);

		headerIcon = (ImageView) findViewById(R.id.v5_header_icon);
		headerIcon.setImageResource(R.drawable.category_arrow_down);

		locationClient = ((SdyApplication) getApplication()).locationClient;

		for (int i = 0; i < 4; ++i) {
			tabIndicators[i] = findViewById(indicatorIds[i]);
		}
		tabIndex = 0;

		this.searchInput = (EditText) findViewById(R.id.v4_et_searchbox);
		communityNameView = (TextView) findViewById(R.id.name_community);
		// community must already be parsed by onCreate, or this line throws.
		communityNameView.setText(this.community.community.commName);

		ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new FinishClickListener4(this));
		// 商户列表相关初始化
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.v_listview);
		// Mode.BOTH allows both pull-down and pull-up gestures on the list.
		this.refreshListView.setMode(Mode.BOTH);
		this.refreshListView
				.setOnRefreshListener(new PullToRefreshListener(this));
		this.refreshListView
				.setOnScrollListener(new PopupCloseScrollListener(this));
		this.listView = this.refreshListView.getRefreshableView();
		this.sellerAdapter = new TakeawaySellerActivity$ShoppingSellerAdapter(
				this);
		this.listView.setAdapter(this.sellerAdapter);
		this.listView.setOnScrollListener(new PopupScrollListener(this));
		vegetableView.setOnClickListener(new SearchClickListener6(this));
		ImageView orderView = (ImageView) findViewById(R.id.order_linear);
		orderView.setOnClickListener(new OpenBillClickListener(this));
		// 下拉列表框
		LayoutInflater inflater = LayoutInflater.from(this);
		View popup = inflater.inflate(R.layout.popup_category_list, null);
		ListView filterList = (ListView) popup.findViewById(R.id.filterList);
		filterList.setAdapter(new TakeawaySellerActivity$PopupCategoryAdapter(this));
		this.categoryPopup = new PopupWindow(popup, dpToPx(200f), dpToPx(300f));
		this.categoryPopup.setOutsideTouchable(true);
		this.categoryPopup.setFocusable(true);
		this.categoryPopup.setAnimationStyle(R.style.PopupWindowAnimation);
		// An empty background is set because older platform versions only dismiss a PopupWindow on
		// outside touches when it has one.
		this.categoryPopup.setBackgroundDrawable(new BitmapDrawable());
		filterList.setOnItemClickListener(new PopupItemClickListener(this));
		// 下拉列表框 END

		// 距离显示
		LayoutInflater distanceInflater = LayoutInflater.from(this);
		// This local view shadows the distancePopup field, which is why the field is assigned
		// through this.
		View distancePopup = distanceInflater.inflate(R.layout.popup_tip, null);
		this.distancePopup = new PopupWindow(distancePopup, LayoutParams.WRAP_CONTENT, popupHeight);
		// The tip popup takes neither focus nor outside touches, so the list underneath stays
		// scrollable while it shows.
		this.distancePopup.setOutsideTouchable(false);
		this.distancePopup.setFocusable(false);
		this.distancePopup.setBackgroundDrawable(new BitmapDrawable());
		this.popupText = (TextView)distancePopup.findViewById(R.id.filterText);
		// 距离显示 END

		this.cartLayout = (RelativeLayout) findViewById(R.id.shoppingTag);
		this.cartLayout.setOnClickListener(new OpenCartClickListener2(this));
		ImageView refreshBtn = (ImageView) findViewById(R.id.v4_btn_search);
		refreshBtn.setOnClickListener(new LocationStartListener(this));
	}

	/**
	 * 加载缓存中的菜分类名称
	 */
	private void loadCategories() {
		this.categoryCodes.add("WHOLE");
		this.categoryNames.add("全部分类");
		String mclient = PreferenceUtil.getString(this, "merchantClass");
		if (!StringUtils.equals("empty", mclient)) {
			try {
				JSONArray mclients = new JSONArray(mclient);
				for (int i = 0; i < mclients.length(); i++) {
					JSONObject mclientJo = mclients.getJSONObject(i);
					String code = mclientJo.getJSONObject("id").getString("id");

					if (code.charAt(0) == 65) {
						this.categoryNames.add(mclientJo.getString("name"));
						this.categoryCodes.add(code);
					}
				}
			} catch (JSONException localJSONException) {
			}
		}
	}

	final void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
	}

	/**
	 * 按当前的分类信息对当前页面显示的内容进行过滤
	 */
	private void filterByCategory() {
		// With "WHOLE" the field is replaced by a shallow clone of allMerchants. For any other
		// code it collects merchants whose merchantClass matches, so with codes [WHOLE, A01] and
		// selectedCategory 1 only A01 merchants stay.
		this.displayedMerchants.clear();

		String category = this.categoryCodes.get(this.selectedCategory);
		if (StringUtils.equals("WHOLE", category)) {
			// 选中“全部分类”
			this.displayedMerchants = ((ArrayList<MerchantInfo>) this.allMerchants
					.clone());
		} else {
			// 选择了某一分类
			for (int i = 0; i < this.allMerchants.size(); ++i) {
				MerchantInfo merchant = this.allMerchants.get(i);
				if (StringUtils.equals(merchant.merchant.merchantClass, category))
					this.displayedMerchants.add(merchant);
			}
		}
	}

	/**
	 * The previous timer is cancelled so only the latest tip gets its 3-second task. The task runs
	 * on the Timer's own thread, not the UI thread.
	 */
	private void scheduleDismissPopup() {
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
		}

		this.refreshTimer = new Timer();
		this.refreshTimer.schedule(new LocationTimeoutTask(this), 3000L);
	}

	final void refreshList() {
		filterByCategory();
		// 记录当前时间（分钟数），用于判断门店是否营业
		Calendar calendar = Calendar.getInstance();
		// Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so 14:35 gives 875.
		this.nowMinutes = (60 * calendar.get(11) + calendar.get(12));
		sellerAdapter.notifyDataSetChanged();
		// The favourite tab (3) gets the down arrow and indicator 0, and any other tab gets the up
		// arrow with indicator 0 hidden.
		if (this.tabIndex == 3) {
			this.headerIcon.setImageResource(R.drawable.category_arrow_down);
			this.tabIndicators[0].setVisibility(View.VISIBLE);
		} else {
			this.headerIcon.setImageResource(R.drawable.category_arrow_up);
			this.tabIndicators[0].setVisibility(View.GONE);
		}

		for (int i = 0; i < this.tabLayoutIds.length; ++i) {
			if (i == this.tabIndex) {
				this.tabViews[i].setTextColor(getResources().getColor(
						R.color.bg_dpdeepred));
				this.tabIndicators[(i + 1)].setVisibility(View.VISIBLE);
			} else {
				this.tabViews[i].setTextColor(getResources().getColor(
						R.color.font_grey));
				this.tabIndicators[(i + 1)].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * An empty cached entry falls back to a network fetch. Otherwise the JSON list replaces
	 * allMerchants and the view is refreshed on the calling thread.
	 */
	final void loadCachedMerchants() {
		String cachedContent = getCachedValue(context,
				"all_takeaway_merchants");
		if (StringUtils.isEmpty(cachedContent)) {
			fetchMerchants();
		} else {
			Type type = new MerchantListTypeToken3(this)
					.getType();
			ArrayList<MerchantInfo> merchants = (ArrayList<MerchantInfo>) new Gson().fromJson(
					cachedContent, type);
			this.allMerchants.clear();
			this.allMerchants.addAll(merchants);
			refreshList();
		}
	}

	final void fetchMerchants() {
		AllMerchantsLoadThread fetchThread = new AllMerchantsLoadThread(this);
		fetchThread.start();
	}

	/**
	 * Reads from the private "sdy_takeaway_merchants" preferences file (mode 0) and yields "" when
	 * the name is absent.
	 */
	public String getCachedValue(Context context, String name) {
		SharedPreferences preferences = context.getSharedPreferences("sdy_takeaway_merchants", 0);
		return preferences.getString(name, "");
	}

	/**
	 * Removes every entry in the file, not just one key, and depends on the context field set in
	 * onCreate.
	 */
	public void clearCache() {
		SharedPreferences preferences = context.getSharedPreferences(
				"sdy_takeaway_merchants", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * All pairs go into one commit. When names repeat, the later value wins.
	 */
	public void saveCache(Context context, Data[] datas) {
		SharedPreferences preferences = context.getSharedPreferences(
				"sdy_takeaway_merchants", 0);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < datas.length; i++) {
			Data data = datas[i];
			editor.putString(data.name, data.value);
		}
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeaway_seller);
		String commStr = PreferenceUtil.getString(this, "tmpcomm");
		Gson gson = new Gson();
		// context is set before initViews because the adapters created there inflate rows through
		// it.
		this.context = this;
		this.community = ((CommunityInfo) gson.fromJson(commStr,
				CommunityInfo.class));
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Gson gson = new Gson();
		String userCart = PreferenceUtil
				.getString(this, "takeaway_cart");
		Type type = new CartMapTypeToken7(this)
				.getType();
		// The cart shortcut shows only when the saved cart JSON parses to a non-empty map, and an
		// empty string hides it.
		if (!StringUtils.isEmpty(userCart)) {
			HashMap cart = (HashMap) gson
					.fromJson(userCart, type);
			if (cart.size() > 0)
				this.cartLayout.setVisibility(View.VISIBLE);
			else
				this.cartLayout.setVisibility(View.GONE);
		} else {
			this.cartLayout.setVisibility(View.GONE);
		}
		// 读取门店菜单列表（获取网络版本），重新获取数据
		if ((this.displayedMerchants == null)
				|| (this.displayedMerchants.size() == 0)) {
			this.tabIndex = 3;
			this.selectedCategory = 0;
			this.searchInput.setText("");
			this.pageSize = 1;
			this.allMerchants.clear();
			this.noMoreData = false;
			String restList = SdyApplication.cache
					.get("merchant_0_1");
			// Without a cached first page, page 0 is queried in the background. Otherwise the
			// cached list is used and message 10076 is posted for the handler to finish on the UI
			// thread.
			if (StringUtils.isEmpty(restList)) {
				loadMerchantsInBackground(this, 0, "");
			} else {
				Type merchantListType = new MerchantListTypeToken3(this)
						.getType();
				ArrayList<MerchantInfo> restlists = (ArrayList<MerchantInfo>) new Gson()
						.fromJson(restList, merchantListType);
				if (restlists.size() < this.pageLimit)
					this.noMoreData = true;
				this.allMerchants.addAll(restlists);

				this.handler.sendEmptyMessage(10076);
			}
		}
	}

	@Override
	protected void onStop() {
		// The application-level mainHandler ends up pointing at this activity's handler after the
		// activity stops.
		this.locationClient.stop();
		// 注册主Handler
		((SdyApplication) getApplication()).mainHandler = this.handler;
		super.onStop();
	}
}
