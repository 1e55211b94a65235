/*
 * Shows one merchant's takeaway menu with a category sidebar, a pull-to-refresh product list, a
 * cart bar and a cart popup. onCreate parses the merchant from the intent's JSON extra and then
 * builds the views. onResume reloads the saved cart for all merchants from preferences and copies
 * this merchant's goods into cartGoodsMap. It then recomputes the totals and, when needed, reloads
 * the goods from the application cache or through QueryGoodsThread2. filterGoods narrows allGoods
 * to the selected category, and refreshTotal turns cartGoodsMap and the merchant's freight
 * settings into the texts of both the bar and the popup.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayProductActivity extends BaseActivity {
	private final int requestCode = 1001;

	Context context;
	String sessionToken;

	LoadingDialog quantityDialog;
	String selectedGoodsCode;
	MerchantInfo merchantInfo;

	/**
	 * Kept index-aligned with categoryNames: the key at selectedCategoryIndex is what filterGoods
	 * matches against each goods' goodsType.
	 */
	private ArrayList<String> categoryKeys = new ArrayList<String>();
	ArrayList<String> categoryNames = new ArrayList<String>();
	/**
	 * Index into both category lists; 0 is always the all-products entry, and onResume resets to
	 * it on a reload.
	 */
	int selectedCategoryIndex = 0;
	EditText keywordInput;
	PullToRefreshListView productListView;
	private TextView cartCountText, cartTotalText, freightText, deliveryMemoText;
	private RelativeLayout checkoutBarLayout;

	private int cartCount = 0;

	ArrayList<GoodsInfo> allGoods = new ArrayList<GoodsInfo>();
	ArrayList<GoodsInfo> filteredGoods = new ArrayList<GoodsInfo>();
	/**
	 * Saved carts of every merchant, keyed by merchant code, as read and written under the
	 * takeaway_cart preference.
	 */
	HashMap<String, Cart> cartMap = new HashMap<String, Cart>();
	private HashMap<String, Cart> selectedCartMap = new HashMap<String, Cart>();

	private TakeawayProductActivity$PopupOrderAdapter popupOrderAdapter;
	ArrayList<GoodsInfo> popupGoods = new ArrayList<GoodsInfo>();
	PopupWindow popupWindow;
	private RelativeLayout cartBarLayout, popupCheckoutLayout;
	RelativeLayout bottomBarLayout;
	private TextView popupTitleText, popupCartCountText, popupCartTotalText, popupFreightText, popupTitleLabel;
	private int screenHeight;

	/**
	 * This merchant's goods in the cart, a shallow copy of its Cart's goodsMap; its size is the
	 * cart count.
	 */
	HashMap<String, GoodsInfo> cartGoodsMap = new HashMap<String, GoodsInfo>();

	TakeawayProductActivity$ProductAdapter productAdapter;
	TakeawayProductActivity$CategoryAdapter categoryAdapter;

	Handler handler = new ProductHandler(this);

	String userId;

	/**
	 * Passes the search keyword to QueryGoodsThread2; onResume calls it with an empty keyword when
	 * the cache has no goods.
	 */
	void loadGoods(String keyword) {
		new QueryGoodsThread2(this, keyword).start();
	}

	private void initViews() {
		// Must run before the sidebar set-up below, which hides the sidebar when this leaves only
		// the all-products entry; merchantInfo must already be set.
		initCategories();
		deliveryMemoText = (TextView) findViewById(R.id.deliver_memo_text);
		View delivery_memo_layout = findViewById(R.id.delivery_memo_layout);
		// The delivery memo row is made visible only when the merchant has a non-empty memo.
		if (this.merchantInfo != null && this.merchantInfo.deliverySet != null
				&& !StringUtils.isEmpty(this.merchantInfo.deliverySet.memo)) {
			delivery_memo_layout.setVisibility(View.VISIBLE);
			deliveryMemoText.setText(this.merchantInfo.deliverySet.memo);
			deliveryMemoText.requestFocus();
			deliveryMemoText.requestFocusFromTouch();
		}

		RelativeLayout searchLayout = (RelativeLayout) this.findViewById(R.id.keyword_layout);
		this.keywordInput = ((EditText) this.findViewById(R.id.keyword_input));

		ImageView clearButton = (ImageView) this.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new CloseClickListener4(this));

		this.cartCountText = ((TextView) this.findViewById(R.id.cart_count));
		this.cartTotalText = ((TextView) this.findViewById(R.id.order_total));
		this.freightText = ((TextView) this.findViewById(R.id.freight_text));

		this.productListView = ((PullToRefreshListView) this.findViewById(R.id.list));
		this.productListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		this.productListView.setOnRefreshListener(new ProductRefreshListener(this));
		ListView phl = this.productListView.getRefreshableView();
		this.productAdapter = new TakeawayProductActivity$ProductAdapter(this);
		phl.setAdapter(this.productAdapter);
		phl.setOnItemClickListener(new GoodsItemClickListener2(this));

		ListView categoryListView = (ListView) this.findViewById(R.id.category_list);
		// The sidebar is shown only when the merchant lists at least one goods type; otherwise
		// categoryAdapter stays null.
		if (categoryNames.size() > 1) {
			this.categoryAdapter = new TakeawayProductActivity$CategoryAdapter(this);
			categoryListView.setAdapter(this.categoryAdapter);
			categoryListView.setOnItemClickListener(new CategoryItemClickListener4(this));
		} else {
			categoryListView.setVisibility(View.GONE);
		}

		searchLayout.setOnClickListener(new SearchClickListener5(this));

		this.bottomBarLayout = (RelativeLayout) this.findViewById(R.id.cart_layout);

		View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_takeaway_order, null);
		ListView orderListView = (ListView) popupWindowView.findViewById(R.id.order_list);
		this.popupOrderAdapter = new TakeawayProductActivity$PopupOrderAdapter(this);
		orderListView.setAdapter(this.popupOrderAdapter);

		// The popup layout reuses the bar's view ids, so there are two sets of count, total and
		// freight views, and refreshTotal updates both.
		this.popupCartCountText = ((TextView) popupWindowView.findViewById(R.id.cart_count));
		this.popupCartTotalText = ((TextView) popupWindowView.findViewById(R.id.order_total));
		this.popupFreightText = ((TextView) popupWindowView.findViewById(R.id.freight_text));
		this.popupCheckoutLayout = ((RelativeLayout) popupWindowView.findViewById(R.id.checkout_layout));
		this.popupTitleLabel = ((TextView) popupWindowView.findViewById(R.id.popup_title_label));

		this.popupTitleLabel.setText("购物车");

		// Width -1 is MATCH_PARENT; the height is 300dp in pixels, e.g. 600px at density 2.0.
		this.popupWindow = new PopupWindow(popupWindowView, -1, dpToPx(300.0F));
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		this.popupWindow.setOnDismissListener(new PopupDismissListener3(this));

		this.cartBarLayout = (RelativeLayout) this.findViewById(R.id.bottom_bar_layout);
		this.cartBarLayout.setOnClickListener(new CartPopupClickListener2(this));
		this.popupTitleText = ((TextView) this.findViewById(R.id.popup_title_label));
		this.popupTitleText.setText("购物车");
		this.checkoutBarLayout = ((RelativeLayout) this.findViewById(R.id.checkout_layout));
		this.checkoutBarLayout.setOnClickListener(new CartBarClickListener(this));

		this.popupCheckoutLayout.setOnClickListener(new GoToCartClickListener(this));

		((ImageView) findViewById(R.id.to_bill_button)).setOnClickListener(new GoToBillClickListener(this));
	}

	/**
	 * Builds the parallel key and name lists. A goodsType of "Rice,Noodles" yields keys WHOLE,
	 * Rice, Noodles and the same two names after the all-products label. Duplicates are kept, and
	 * String.split drops trailing empty pieces.
	 */
	private void initCategories() {
		// "WHOLE" is the key of the category that shows every product
		this.categoryKeys.add("WHOLE");
		this.categoryNames.add("全部");
		if ((this.merchantInfo.deliverySet != null) && (!StringUtils.isEmpty(this.merchantInfo.deliverySet.goodsType))) {
			String[] goodsTypes = this.merchantInfo.deliverySet.goodsType.split(",");
			for (int i = 0; i < goodsTypes.length; i++) {
				this.categoryKeys.add(goodsTypes[i]);
				this.categoryNames.add(goodsTypes[i]);
			}
		}
	}

	final void hideKeyboard() {
		// The decor view's window token hides the keyboard whichever view holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * The WHOLE key takes a shallow copy of allGoods. Any other key keeps only goods whose
	 * goodsType equals it exactly. For example, index 2 with keys WHOLE, Rice, Noodles keeps only
	 * Noodles goods.
	 */
	final void filterGoods() {
		this.filteredGoods.clear();
		String cKey = this.categoryKeys.get(this.selectedCategoryIndex);
		if (StringUtils.equals("WHOLE", cKey))
			this.filteredGoods = ((ArrayList<GoodsInfo>) this.allGoods.clone());
		else {
			for (int i = 0; i < this.allGoods.size(); i++) {
				GoodsInfo gi = (GoodsInfo) this.allGoods.get(i);
				if (StringUtils.equals(gi.goods.goodsType, cKey)) {
					filteredGoods.add(gi);
				}
			}
		}
		this.productAdapter.notifyDataSetChanged();
	}

	/**
	 * Recomputes the cart count, sum and freight texts from cartGoodsMap, updating the bar and the
	 * popup together.
	 */
	final void refreshTotal() {
		// The count is the number of distinct cart entries, not the sum of their quantities.
		this.cartCount = cartGoodsMap.size();
		this.cartCountText.setText(String.valueOf(this.cartCount));
		this.popupCartCountText.setText(String.valueOf(this.cartCount));
		double total = 0.0D;
		if (this.cartCount > 0) {
			Iterator iterator = this.cartGoodsMap.keySet().iterator();
			while (iterator.hasNext()) {
				GoodsInfo gi = (GoodsInfo) this.cartGoodsMap.get(iterator.next());
				double cnt = gi.goods.goodsCnt;
				// goodsCost is a string parsed on each refresh; a value Double.parseDouble cannot
				// read throws NumberFormatException out of this method.
				double price = Double.parseDouble(gi.goods.goodsCost);
				total += price * cnt;
			}
			// Both checkout areas are coloured and clickable only while the cart has at least one
			// entry.
			this.checkoutBarLayout.setBackgroundResource(R.color.bg_chackout_red);
			this.checkoutBarLayout.setClickable(true);
			this.popupCheckoutLayout.setBackgroundResource(R.color.bg_chackout_red);
			this.popupCheckoutLayout.setClickable(true);
		} else {
			this.checkoutBarLayout.setBackgroundResource(R.color.bg_chackout_gray);
			this.checkoutBarLayout.setClickable(false);
			this.popupCheckoutLayout.setBackgroundResource(R.color.bg_chackout_gray);
			this.popupCheckoutLayout.setClickable(false);
		}

		// The freight rules, traced with freight 5 and a free-freight threshold of 30. A total of
		// 22 shows 8.00 still needed and 27.00 including freight. A total of 30 or more shows free
		// freight and the bare total. With no threshold, freight is always added. A freight of
		// zero or less, or a missing freight amount, shows no freight.
		if ((this.merchantInfo.deliverySet != null) && (!StringUtils.isEmpty(this.merchantInfo.deliverySet.freightAmt))) {
			double freight = Double.parseDouble(this.merchantInfo.deliverySet.freightAmt);
			if (freight > 0.0D) {
				if (!StringUtils.isEmpty(this.merchantInfo.deliverySet.freeFreightAmt)) {
					double freeFreightAmt = Double.parseDouble(this.merchantInfo.deliverySet.freeFreightAmt);
					if (total >= freeFreightAmt) {
						this.freightText.setText("免运费");
						this.cartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));
						this.popupFreightText.setText("免运费");
						this.popupCartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));
					} else {
						this.freightText
								.setText(Html.fromHtml("还差<font color='#ff361b'>"
										+ String.format("%.2f",
												new Object[] { Double.valueOf(freeFreightAmt - total) }) + "</font>元免运费"));

						this.popupFreightText.setText(Html.fromHtml("还差<font color='#ff361b'>"
								+ String.format("%.2f", new Object[] { Double.valueOf(freeFreightAmt - total) }) + "</font>元免运费"));

						double totalFee = freight + total;
						this.cartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(totalFee) }) + "(含运费)");

						this.popupCartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(totalFee) }) + "(含运费)");
					}
				} else {
					this.freightText.setText("运费￥" + String.format("%.2f", new Object[] { Double.valueOf(freight) }));

					this.popupFreightText.setText("运费￥" + String.format("%.2f", new Object[] { Double.valueOf(freight) }));

					double totalFee = freight + total;
					this.cartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(totalFee) }) + "(含运费)");

					this.popupCartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(totalFee) }) + "(含运费)");
				}
			} else {
				this.freightText.setText("无运费");
				this.cartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));

				this.popupFreightText.setText("无运费");
				this.popupCartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));
			}

		} else {
			this.cartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));
			this.freightText.setText("无运费");
			this.popupCartTotalText.setText("￥" + String.format("%.2f", new Object[] { Double.valueOf(total) }));

			this.popupFreightText.setText("无运费");
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp at
	 * density 1.33 gives 13.8 and then 13.
	 */
	public int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (density * dp + 0.5F);
	}

	public void setWindowAlpha(float alpha) {
		// Rewrites the whole window's layout params, so the alpha applies to the entire activity;
		// 1.0 is opaque.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Overwrites the single takeaway_cart preference with the carts of all merchants, the same key
	 * onResume reads back.
	 */
	public void saveCart() {
		Gson gson = new Gson();
		String cartString = gson.toJson(cartMap);
		PreferenceUtil.saveData(this, new Data[] { new Data("takeaway_cart", cartString) });
	}

	// Marks the goods of the current merchant as selected and all others as not selected, then saves the cart
	public void saveSelectedCart() {
		this.selectedCartMap.clear();
		for (Object keyObj : cartMap.keySet()) {
			String key = (String) keyObj;
			Cart tempMerchantCart = (Cart) cartMap.get(key);
			Iterator goodsIterator = tempMerchantCart.goodsMap.keySet().iterator();
			while (goodsIterator.hasNext()) {
				// The map key is a merchant code, so only goods in this merchant's Cart get the
				// selected flag.
				if (StringUtils.equals(this.merchantInfo.merchant.merchantCode, key))
					tempMerchantCart.goodsMap.get(goodsIterator.next()).isSelected = true;
				else {
					tempMerchantCart.goodsMap.get(goodsIterator.next()).isSelected = false;
				}
			}
			// The same Cart objects are put here, so the flags set above also change the Carts
			// held in cartMap.
			this.selectedCartMap.put(key, tempMerchantCart);
		}

		Gson gson = new Gson();
		String cartString = gson.toJson(this.selectedCartMap);
		PreferenceUtil.saveData(this, new Data[] { new Data("takeaway_cart", cartString) });
	}

	final void loadUserId() {
		// Expects JSON shaped like {"user":{"userId":...}}; on a JSONException userId keeps its
		// previous value.
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject json = new JSONObject(userInfo);
			JSONObject user = json.getJSONObject("user");
			this.userId = user.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_takeaway_product);
		this.context = this;

		String str = getIntent().getStringExtra("merchant");
		// Later code dereferences merchantInfo.merchant and deliverySet.freightAmt, so the extra
		// must carry the merchant JSON.
		this.merchantInfo = ((MerchantInfo) new Gson().fromJson(str, MerchantInfo.class));

		WindowManager wm = getWindowManager();

		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		this.screenHeight = dm.heightPixels;
		Log.e("Height", "Height 2:" + this.screenHeight);

		// Runs after merchantInfo is parsed, because initCategories reads its delivery settings.
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the cart before finishing, and returning true skips the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveCart();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Gson gson = new Gson();
		String str = PreferenceUtil.getString(this, "takeaway_cart");

		// Cleared first so that a merchant missing from the saved carts shows an empty cart.
		this.cartGoodsMap.clear();
		if (!StringUtils.isEmpty(str)) {
			// The saved JSON replaces cartMap on every resume, so carts saved by other screens
			// show up here.
			this.cartMap = ((HashMap<String, Cart>) gson.fromJson(str, new CartMapTypeToken6(this).getType()));
			if (this.cartMap.containsKey(this.merchantInfo.merchant.merchantCode))
				this.cartGoodsMap = ((HashMap<String, GoodsInfo>) ((Cart) this.cartMap.get(this.merchantInfo.merchant.merchantCode)).goodsMap.clone());
		} else {
			this.cartMap.clear();
		}
		this.cartCount = this.cartGoodsMap.size();
		refreshTotal();
		// Reload the goods list when none is shown yet or the application flags it for reloading
		if ((this.filteredGoods != null) && (this.filteredGoods.size() != 0) && (!((SdyApplication) getApplication()).goodsReloadNeeded)) {
			this.productAdapter.notifyDataSetChanged();
		} else {
			// A reload starts from an empty search and the all-products category, and clears the
			// application's reload flag.
			this.keywordInput.setText("");
			selectedCategoryIndex = 0;
			((SdyApplication) getApplication()).goodsReloadNeeded = false;
			// Cached goods are keyed by merchant code; an empty result falls back to a fresh query
			// with no keyword.
			String goodsListStr = SdyApplication.goodsCache.getGoodsJson(this.merchantInfo.merchant.merchantCode);
			if (StringUtils.isEmpty(goodsListStr)) {
				loadGoods("");
			} else {
				this.allGoods.clear();
				ArrayList goodsList = (ArrayList) gson.fromJson(goodsListStr, new GoodsListTypeToken4(this).getType());

				for (int i = 0; i < goodsList.size(); i++) {
					GoodsInfo goodsInfo = (GoodsInfo) goodsList.get(i);
					// Goods whose goodsClass is "X", in any letter case, are left out of allGoods.
					if (!StringUtils.equalsIgnoreCase(goodsInfo.goods.goodsClass, "X"))
						this.allGoods.add(goodsInfo);
				}
				// Hands further handling of the refilled allGoods to ProductHandler through
				// message 10078.
				handler.sendEmptyMessage(10078);
			}
		}
	}
}
