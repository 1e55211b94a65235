/*
 * Shows one merchant's goods as a pull-to-refresh list with a category sidebar, a search entry, a
 * bottom bar that totals the chosen goods, and an order popup that lists them. onCreate reads the
 * merchant from the intent and builds all the views. onResume then restores the saved cart map
 * from preferences, copies this merchant's entry into selectedGoods, recomputes the summary and
 * reloads goods either from the application cache or through a query thread. Goods move from
 * allGoods into filteredGoods by category, and the adapters and listener classes read the
 * package-visible fields directly. The cart map is written back as JSON under the shopping_cart
 * preference key when the user leaves with the back key.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Coupon;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingProductActivity extends BaseActivity {

	Context context;
	private int screenHeight;
	MerchantInfo merchantInfo;
	RelativeLayout categoryPanel;
	PullToRefreshListView productList;
	EditText searchEdit;
	private FrameLayout bottomBar;
	private TextView cartCountView;
	private TextView totalPriceView;
	private TextView freightView;
	private RelativeLayout checkoutButton;
	ArrayList<Coupon> coupons;
	ShoppingProductActivity$ProductAdapter productAdapter;

	private TextView popupCartCountView;
	private TextView popupTotalPriceView;
	private TextView popupFreightView;
	private RelativeLayout popupCheckoutButton;
	
	private final int requestCode = 1001;
	/**
	 * Parallel to categoryNames: the same index gives the key used for filtering and the label
	 * shown. Index 0 is the all-goods key.
	 */
	private ArrayList<String> categoryKeys = new ArrayList<String>();
	ArrayList<String> categoryNames = new ArrayList<String>();
	ShoppingProductActivity$CategoryAdapter categoryAdapter;
	/**
	 * Index into categoryKeys and categoryNames. onResume resets it to 0 whenever goods are
	 * reloaded.
	 */
	int selectedCategory = 0;
	
	/**
	 * Counts distinct goods entries in selectedGoods, not units.
	 */
	private int cartGoodsCount = 0;
	/**
	 * Holds every loaded item except those whose goodsClass is "X". filteredGoods is the subset
	 * for the current category.
	 */
	ArrayList<GoodsInfo> allGoods = new ArrayList<GoodsInfo>();
	ArrayList<GoodsInfo> filteredGoods = new ArrayList<GoodsInfo>();

	/**
	 * Keyed by merchant code. Each Cart's goodsMap holds the goods chosen at one merchant.
	 */
	HashMap<String, Cart> carts = new HashMap<String, Cart>();
	private HashMap<String, Cart> selectedCarts = new HashMap<String, Cart>();
	
	PopupWindow orderPopup;
	ArrayList<GoodsInfo> orderGoods = new ArrayList<GoodsInfo>();
	private ShoppingProductActivity$PopupOrderAdapter popupOrderAdapter;

	/**
	 * Working copy of this merchant's cart goods, cloned in onResume. updateSummary totals it.
	 */
	HashMap<String, GoodsInfo> selectedGoods = new HashMap<String, GoodsInfo>();
	
	String searchText;
	LoadingDialog loadingDialog;
	String userId;

	/**
	 * onResume sends message 10078 to this handler after it rebuilds allGoods from the cache.
	 */
	Handler handler = new ShoppingProductHandler(this);
	
	/**
	 * Starts a new QueryGoodsThread on each call. onResume calls it with an empty code when the
	 * cache has no goods for this merchant.
	 */
	void loadGoods(String code) {
		new QueryGoodsThread(this, code).start();
	}
	
	private void initViews() {
		fetchGoods();

		// Categories are built before the sidebar is set up, because their count decides whether
		// the sidebar is shown.
		initCategories();
		
		TextView deliveryMemo = (TextView)findViewById(R.id.deliveryMemo);
		View deliveryMemoPanel = findViewById(R.id.deliveryPanel);
		// The memo panel is shown and focused only when the merchant, its delivery settings and a
		// non-empty memo are all present.
		if(merchantInfo != null && merchantInfo.deliverySet != null &&
				!StringUtils.isEmpty(merchantInfo.deliverySet.memo)) {
			deliveryMemoPanel.setVisibility(View.VISIBLE);
			deliveryMemo.setText(merchantInfo.deliverySet.memo);
			deliveryMemo.requestFocus();
			deliveryMemo.requestFocusFromTouch();
		}
		
		RelativeLayout searchLayout = (RelativeLayout)findViewById(R.id.searchLayout);
		searchEdit = (EditText)findViewById(R.id.searchEdit);
		ImageView backImageView = (ImageView)findViewById(R.id.backImageView);
		backImageView.setOnClickListener(new BackClickListener2(this));

		bottomBar = (FrameLayout)findViewById(R.id.bottomBarLayout);
		cartCountView = (TextView)findViewById(R.id.countView);
		totalPriceView = (TextView)findViewById(R.id.totalPriceView);
		freightView = (TextView)findViewById(R.id.freightView);
		
		productList = (PullToRefreshListView)findViewById(R.id.productList);
		// Only pulling down from the top starts a refresh.
		productList.setMode(Mode.PULL_FROM_START);
		productList.setOnRefreshListener(new PullRefreshListener(this));
		ListView lv = productList.getRefreshableView();
		productAdapter = new ShoppingProductActivity$ProductAdapter(this);
		lv.setAdapter(productAdapter);
		lv.setOnItemClickListener(new GoodsItemClickListener(this));

		ListView categoryListView = (ListView)findViewById(R.id.categoryList);
		// More than one name means the merchant listed at least one goods type besides the
		// all-goods entry. Otherwise the sidebar is hidden and categoryAdapter stays null.
		if(categoryNames.size() > 1) {
			categoryAdapter = new ShoppingProductActivity$CategoryAdapter(this);
			categoryListView.setAdapter(categoryAdapter);
			categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		} else {
			categoryListView.setVisibility(View.GONE);
		}

		searchLayout.setOnClickListener(new SearchClickListener(this));
		
		categoryPanel = (RelativeLayout)findViewById(R.id.categoryPanel);
		
		// The popup is built here before it is ever shown, because updateSummary writes its count,
		// price and freight views on every call, starting from onResume.
		View orderPopupView = LayoutInflater.from(this).inflate(
				R.layout.popup_shopping_product_order_layout, null);
		ListView orderListView = (ListView)orderPopupView.findViewById(R.id.orderList);
		popupOrderAdapter = new ShoppingProductActivity$PopupOrderAdapter(this);
		orderListView.setAdapter(popupOrderAdapter);
		popupCartCountView = (TextView)orderPopupView.findViewById(R.id.countView);
		popupTotalPriceView = (TextView)orderPopupView.findViewById(R.id.totalPriceView);
		popupFreightView = (TextView)orderPopupView.findViewById(R.id.freightView);
		popupCheckoutButton = (RelativeLayout)orderPopupView.findViewById(R.id.checkoutLayout);
		
		// The popup is full width and 300 dp tall, so at density 2.0 it is 600 px high.
		orderPopup = new PopupWindow(orderPopupView, 
				WindowManager.LayoutParams.MATCH_PARENT, 
				dpToPx(300));
		// With outside touches, focus and a background drawable all set, touching outside the
		// popup or pressing back dismisses it.
		orderPopup.setOutsideTouchable(true);
		orderPopup.setFocusable(true);
		orderPopup.setBackgroundDrawable(new BitmapDrawable());
		orderPopup.setAnimationStyle(R.style.BottomPopupWindow);
		orderPopup.setOnDismissListener(new PopupDismissListener(this));

		RelativeLayout priceLayout = (RelativeLayout)findViewById(R.id.priceLayout);
		priceLayout.setOnClickListener(new OpenOrderPopupListener(this));
		checkoutButton = (RelativeLayout)findViewById(R.id.checkoutLayout);
		checkoutButton.setOnClickListener(new OpenCartListener(this));
		// The main bar and the popup each have their own checkout button with separate listeners.
		// updateSummary enables or greys out both together.
		popupCheckoutButton.setOnClickListener(new GoToCartListener(this));
	}
	
	/**
	 * Builds the parallel key and name lists. Index 0 is the all-goods entry, followed by one
	 * entry per comma-separated goodsType, which serves as both key and label. For example,
	 * "fruit,tea" gives keys WHOLE, fruit and tea. This requires merchantInfo to be non-null, and
	 * an empty goodsType leaves only the first entry.
	 */
	private void initCategories() {
		categoryKeys.add("WHOLE");
		categoryNames.add("全部");
		if(merchantInfo.deliverySet != null &&
				!StringUtils.isEmpty(merchantInfo.deliverySet.goodsType)) {
			String[] types = merchantInfo.deliverySet.goodsType.split(",");
			for(int i=0; i<types.length; i++) {
				categoryKeys.add(types[i]);
				categoryNames.add(types[i]);
			}
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = 
			(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token is used, so the keyboard is hidden no matter which view holds
		// focus.
		if(imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	/**
	 * Rebuilds filteredGoods from allGoods for the selected category and tells the product adapter
	 * to redraw. The all-goods key replaces the list with a shallow copy of allGoods, so a later
	 * clear() does not empty allGoods. Any other key keeps only items whose goodsType equals it
	 * exactly.
	 */
	final void filterByCategory() {
		filteredGoods.clear();
		
		String categoryId = categoryKeys.get(selectedCategory);
		if(StringUtils.equals("WHOLE", categoryId)) {
			filteredGoods = (ArrayList<GoodsInfo>) allGoods.clone();
		} else {
			for(int i=0; i<allGoods.size(); i++) {
				GoodsInfo c = allGoods.get(i);
				if(StringUtils.equals(c.goods.goodsType, categoryId)) {
					filteredGoods.add(c);
				}
			}
		}
		productAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Recomputes the bottom bar and the popup's matching views from selectedGoods: total units,
	 * price, freight text and checkout state. Both sets of views are written together so they show
	 * the same figures.
	 */
	final void updateSummary() {
		int total = 0;
		double price = 0;
		double discount = 0;
		cartGoodsCount = selectedGoods.size();
		// With nothing selected, the bar is hidden and both checkout buttons are greyed out and
		// made unclickable.
		if(cartGoodsCount > 0) {
			bottomBar.setVisibility(View.VISIBLE);
			double offer = 0;
			Iterator<String> iter = selectedGoods.keySet().iterator();
			while(iter.hasNext()) {
				GoodsInfo g = selectedGoods.get(iter.next());
				// For example, two entries with counts 2 and 1 and costs "12.5" and "4" give total
				// 3 and price 29.0. A cost that is not numeric makes parseDouble throw.
				total += g.goods.goodsCnt;
				price += g.goods.goodsCnt * Double.parseDouble(g.goods.goodsCost);
				// offer applies the special-offer percentage per unit, so specialOffer "10" with
				// count 2 and cost "5" gives 1.0.
				offer += (Double.parseDouble(g.goods.specialOffer) / 100.0 * g.goods.goodsCnt) 
						* Double.parseDouble(g.goods.goodsCost);
			}
			// the offer cap is read and compared, but no discount is applied to the price
			if(merchantInfo.deliverySet != null &&
					!StringUtils.isEmpty(merchantInfo.deliverySet.cheapAmountMax)) {
				Double ca = Double.parseDouble(merchantInfo.deliverySet.cheapAmountMax);
				if(offer > ca && ca > 0) {
					ca.doubleValue();
				}
			}
			checkoutButton.setBackgroundResource(R.color.bg_dpdeepred);
			checkoutButton.setClickable(true);
			popupCheckoutButton.setBackgroundResource(R.color.bg_dpdeepred);
			popupCheckoutButton.setClickable(true);
		} else {
			bottomBar.setVisibility(View.GONE);
			checkoutButton.setBackgroundResource(R.color.bg_chackout_gray);
			checkoutButton.setClickable(false);
			popupCheckoutButton.setBackgroundResource(R.color.bg_chackout_gray);
			popupCheckoutButton.setClickable(false);
		}
		
		cartCountView.setText(String.valueOf(total));
		popupCartCountView.setText(String.valueOf(total));
		
		// Freight applies only when the delivery settings give a freightAmt. Without one, the
		// total is the goods price alone.
		if(merchantInfo.deliverySet != null && 
				!StringUtils.isEmpty(merchantInfo.deliverySet.freightAmt)) {
			double freight = Double.parseDouble(merchantInfo.deliverySet.freightAmt);
			// A freight amount of zero or less is shown as no freight, and the total stays as the
			// goods price.
			if(freight > 0) {
				if(StringUtils.isEmpty(merchantInfo.deliverySet.freeFreightAmt)) {
					freightView.setText("运费￥" + String.format("%.2f", freight));
					popupFreightView.setText("运费￥" + String.format("%.2f", freight));
					// Freight is added only when something is priced, so an empty cart shows 0.00
					// rather than the freight amount.
					if(price > 0)
						price += freight;
					if(discount > 0) {
						totalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
								"已优惠￥" + String.format("%.2f", discount));
						popupTotalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
								"已优惠￥" + String.format("%.2f", discount));
					} else {
						totalPriceView.setText("总价￥" + String.format("%.2f", price));
						popupTotalPriceView.setText("总价￥" + String.format("%.2f", price));
					}
				} else {
					double fa = Double.parseDouble(merchantInfo.deliverySet.freeFreightAmt);
					// The threshold is compared with the goods price before any freight is added,
					// so with a threshold of 50 a price of exactly 50 ships free.
					if(price >= fa) {
						freightView.setText("免运费");
						popupFreightView.setText("免运费");
						if(discount > 0) {
							totalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
									"已优惠￥" + String.format("%.2f", discount));
							popupTotalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
									"已优惠￥" + String.format("%.2f", discount));
						} else {
							totalPriceView.setText("总价￥" + String.format("%.2f", price));
							popupTotalPriceView.setText("总价￥" + String.format("%.2f", price));
						}
					} else {
						// Below the threshold, the label shows the shortfall in red together with
						// the fee. For example, threshold 50, price 30 and freight 5 show 20.00
						// short, and the total becomes 35.00.
						freightView.setText(Html.fromHtml("还差<font color='#ff361b'>" + 
								String.format("%.2f", (fa - price)) + 
								"</font>元免运费(运费" + 
								String.format("%.2f", freight) + "元)"));
						popupFreightView.setText(Html.fromHtml("还差<font color='#ff361b'>" + 
								String.format("%.2f", (fa - price)) + 
								"</font>元免运费(运费" + 
								String.format("%.2f", freight) + "元)"));
						if(price > 0) {
							price += freight;
						}
						if(discount > 0) {
							totalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
									"已优惠￥" + String.format("%.2f", discount));
							popupTotalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
									"已优惠￥" + String.format("%.2f", discount));
						} else {
							totalPriceView.setText("总价￥" + String.format("%.2f", price));
							popupTotalPriceView.setText("总价￥" + String.format("%.2f", price));
						}
					}
				}
			} else {
				freightView.setText("无运费");
				popupFreightView.setText("无运费");
				if(discount > 0) {
					totalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
							"已优惠￥" + String.format("%.2f", discount));
					popupTotalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
							"已优惠￥" + String.format("%.2f", discount));
				} else {
					totalPriceView.setText("总价￥" + String.format("%.2f", price));
					popupTotalPriceView.setText("总价￥" + String.format("%.2f", price));
				}
			}
		} else {
			if(discount > 0) {
				totalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
						"已优惠￥" + String.format("%.2f", discount));
				freightView.setText("无运费");
				popupTotalPriceView.setText("现价￥" + String.format("%.2f", (price-discount)) + 
						"已优惠￥" + String.format("%.2f", discount));
				popupFreightView.setText("无运费");
			} else {
				totalPriceView.setText("总价￥" + String.format("%.2f", price));
				freightView.setText("无运费");
				popupTotalPriceView.setText("总价￥" + String.format("%.2f", price));
				popupFreightView.setText("无运费");
			}
		}
	}
	
	/**
	 * Reads the userInfo preference as JSON and takes user.userId. On malformed JSON or a missing
	 * key, the stack trace is printed and userId keeps its previous value.
	 */
	final void loadUserId() {
		String u = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfo = new JSONObject(u);
			userId = userInfo.getJSONObject("user").getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Serializes the whole carts map, covering every merchant, and stores it under shopping_cart,
	 * the same key onResume reads back.
	 */
	public void saveCart() {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String str = gson.toJson(carts);
		PreferenceUtil.saveData(this, 
				new Data[] {new Data("shopping_cart", str)});	
	}
	
	/**
	 * Sets the opacity of the whole window, where 1.0 is fully opaque.
	 */
	public void setWindowAlpha(float alpha) {  
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, so 3 dp at density 1.5 gives
	 * 4.5 + 0.5 and becomes 5.
	 */
	public int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Marks every goods entry in this merchant's cart as selected and every other merchant's
	 * entries as unselected, then saves all carts under shopping_cart, replacing what saveCart
	 * wrote. selectedCarts is cleared first so it mirrors carts exactly. The flags land on the
	 * Cart objects inside carts too, because both maps hold the same references.
	 */
	public void saveSelectedCart() {
		selectedCarts.clear();
		Iterator<String> iter = carts.keySet().iterator();
		while(iter.hasNext()) {
			String key = iter.next();
			Cart cart = carts.get(key);
			Iterator<String> iter2 = cart.goodsMap.keySet().iterator();
			while(iter2.hasNext()) {
				// Each branch advances iter2 exactly once, so every entry is visited a single
				// time.
				if(StringUtils.equals(merchantInfo.merchant.merchantCode, key)) {
					cart.goodsMap.get(iter2.next()).isSelected = true;
				} else {
					cart.goodsMap.get(iter2.next()).isSelected = false;
				}
			}
			selectedCarts.put(key, cart);
		}
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String str = gson.toJson(selectedCarts);
		PreferenceUtil.saveData(this, 
				new Data[] {new Data("shopping_cart", str)});	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shopping_product_layout);
		
		context = this;
		
		// The merchant arrives as JSON in the "merchant" extra. initViews and onResume both
		// dereference merchantInfo, so the extra must be present and must parse.
		String merchantJson = getIntent().getStringExtra("merchant");
		com.google.gson.Gson gson = new com.google.gson.Gson();
		merchantInfo = gson.fromJson(merchantJson, MerchantInfo.class);

		WindowManager wm = this.getWindowManager();
	    DisplayMetrics dm = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
	    Log.e("Height", "Height 2:" + screenHeight);

		// Views are created here, before onResume runs, because onResume relies on them through
		// updateSummary.
		initViews();
	}

	/**
	 * Only starts a CouponQueryThread. Goods themselves are loaded through loadGoods or the cache
	 * in onResume.
	 */
	public void fetchGoods() {
		new CouponQueryThread(this).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the cart map before finishing and returns true, consuming the key so the
		// default handling does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			saveCart();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		com.google.gson.Gson gson = new com.google.gson.Gson();
		String cartStr = PreferenceUtil.getString(this, "shopping_cart");
		// selectedGoods is cleared before restoring so that items from an earlier state do not
		// linger.
		selectedGoods.clear();
		if(!StringUtils.isEmpty(cartStr)) {
			Type type2 = new CartMapTypeToken2(this).getType();
			// The type token lets Gson rebuild a map of Cart values. If this merchant has no cart,
			// selectedGoods stays empty.
			carts = gson.fromJson(cartStr, type2);
			if(carts.containsKey(merchantInfo.merchant.merchantCode)) {
				// This is a shallow copy: the map is separate from the stored cart's goodsMap, but
				// the GoodsInfo objects are shared.
				selectedGoods = (HashMap<String, GoodsInfo>) 
						carts.get(merchantInfo.merchant.merchantCode).goodsMap.clone();
			}
		} else {
			// An empty preference means no saved carts, so the in-memory map is emptied as well.
			carts.clear();
		}
		cartGoodsCount = selectedGoods.size();
		updateSummary();

		// Goods are reloaded when nothing is shown yet or the application's goodsChanged flag is
		// set. The flag is cleared at once, and the search box and category are reset to the first
		// entry.
		if(filteredGoods == null || filteredGoods.size() == 0 || 
				((SdyApplication)getApplication()).goodsChanged) {
			searchEdit.setText("");
			selectedCategory = 0;
			((SdyApplication)getApplication()).goodsChanged = false;
			String goodsJson = SdyApplication.goodsCache.getGoodsJson(
					merchantInfo.merchant.merchantCode);
			// Without cached JSON for this merchant, the query thread is started. Otherwise
			// allGoods is rebuilt from the cache, skipping goodsClass "X" in any letter case, and
			// the handler is messaged.
			if(StringUtils.isEmpty(goodsJson)) {
				loadGoods("");
			} else {
				allGoods.clear();
				ArrayList<GoodsInfo> gl = 
						gson.fromJson(goodsJson, new GoodsListTypeToken(this).getType());
				for(int i=0; i<gl.size(); i++) {
					GoodsInfo g = gl.get(i);
					if(!StringUtils.equalsIgnoreCase(g.goods.goodsClass, "X")) {
						allGoods.add(g);
					}
				}
				handler.sendEmptyMessage(10078);
			}
		} else {
			// Otherwise the existing list is only redrawn.
			productAdapter.notifyDataSetChanged();
		}
	}
	
}
