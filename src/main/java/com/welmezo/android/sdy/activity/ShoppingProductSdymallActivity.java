/*
 * Shows one merchant's goods with a category list, a search box, a pull-to-refresh product list, a
 * cart bar and a cart popup. All merchants' carts are saved as JSON under the "shopping_cart"
 * preference, and this merchant's cart is kept in step with them. onCreate parses the merchant
 * from the "merchant" intent extra and then calls initViews, which needs merchantInfo already set.
 * onResume reloads the saved carts, copies this merchant's goods into cartGoods, redraws the
 * totals and reloads goods from the application cache or a query thread. Adapters, listeners and
 * the handler read the package-private fields directly. The back key saves the carts before
 * finishing.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.dialog.AddressDialog;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingProductSdymallActivity extends BaseActivity {
	/**
	 * onActivityResult stores an address only when this request code and addressResultCode both
	 * match.
	 */
	private static final int REQUEST_ADDRESS = 1000;

	private final int addressResultCode = 1001;

	MerchantInfo merchantInfo;

	/**
	 * Holds the keys that filterGoods matches against; it runs in parallel with categoryNames and
	 * is filled in the same order by initCategories.
	 */
	private ArrayList<String> categoryKeys = new ArrayList<String>();

	ArrayList<String> categoryNames = new ArrayList<String>();

	/**
	 * Index into both category lists; 0 is the "WHOLE" entry, and onResume resets the index to it
	 * whenever goods are reloaded.
	 */
	int selectedCategory = 0;

	/**
	 * Counts distinct goods ids in cartGoods, not the quantities of those goods.
	 */
	private int cartCount = 0;

	private int screenHeight;

	private FrameLayout cartBar;
	private TextView cartCountView;
	private TextView totalPriceView;
	private TextView freightView;
	private RelativeLayout checkoutLayout;

	// Views of the cart popup window
	private TextView popupCountView;
	private TextView popupPriceView;
	private TextView popupFreightView;
	private RelativeLayout popupCheckoutLayout;

	RelativeLayout bottomLayout;

	PopupWindow orderPopup;

	EditText searchInput;

	LoadingDialog loadingDialog;

	private AddressDialog addressDialog;

	Context context;

	/**
	 * allGoods is the full product list for this merchant; filterGoods derives visibleGoods from
	 * it.
	 */
	ArrayList<GoodsInfo> allGoods = new ArrayList<GoodsInfo>();

	ArrayList<GoodsInfo> visibleGoods = new ArrayList<GoodsInfo>();

	/**
	 * Carts of all merchants keyed by merchant code; onResume parses it from the saved JSON and
	 * saveCart writes it back.
	 */
	HashMap<String, Cart> cartsByMerchant = new HashMap<String, Cart>();

	private HashMap<String, Cart> selectedCarts = new HashMap<String, Cart>();

	String userId;

	ArrayList<GoodsInfo> cartGoodsList = new ArrayList<GoodsInfo>();

	/**
	 * This merchant's cart goods keyed by goods id. It is a shallow HashMap clone of the stored
	 * goodsMap, so its GoodsInfo objects are shared with cartsByMerchant, but keys added or
	 * removed here do not change that map.
	 */
	HashMap<String, GoodsInfo> cartGoods = new HashMap<String, GoodsInfo>();

	ShoppingProductSdymallActivity$ProductAdapter productAdapter;

	ShoppingProductSdymallActivity$CategoryAdapter categoryAdapter;

	private ShoppingProductSdymallActivity$PopupOrderAdapter popupOrderAdapter;

	PullToRefreshListView goodsListView;

	Handler handler = new ShoppingProductHandler2(this);

	String pendingText;

	/**
	 * Each call starts a new query thread; onResume passes an empty keyword when the cache holds
	 * no goods for this merchant.
	 */
	void startGoodsQuery(String keyword) {
		GoodsQueryThread goodsQueryThread = new GoodsQueryThread(this,
				keyword);
		goodsQueryThread.start();
	}

	final void hideKeyboard() {
		// The decor view's window token works whichever view currently holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
	}

	/**
	 * Needs context and merchantInfo to be set first: initCategories dereferences merchantInfo
	 * without a null check, and the preference reads below use context.
	 */
	private void initViews() {
		// Categories must exist before the size check that decides whether the category list is
		// shown.
		initCategories();

		TextView remarkView = (TextView) this
				.findViewById(R.id.shopping_product_tv_marker);

		View deliveryLayout = findViewById(R.id.shopping_product_layout_bottom);

		// Show the merchant's delivery memo when it has one
		if (merchantInfo != null && merchantInfo.deliverySet != null
				&& !StringUtils.isEmpty(merchantInfo.deliverySet.memo)) {
			deliveryLayout.setVisibility(View.VISIBLE);

			remarkView.setText(merchantInfo.deliverySet.memo);
			remarkView.requestFocus();
			remarkView.requestFocusFromTouch();
		}

		RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.shopping_product_search);
		searchInput = (EditText) findViewById(R.id.shopping_product_search_edttext);

		ImageView backButton = (ImageView) findViewById(R.id.back_img);
		backButton.setOnClickListener(new BackClickListener3(this));

		cartBar = (FrameLayout) findViewById(R.id.fl_sp_cart);
		cartCountView = (TextView) findViewById(R.id.bottom_tv_cartgoodscount);
		totalPriceView = (TextView) findViewById(R.id.bottom_tv_totalprice);
		freightView = (TextView) findViewById(R.id.bottom_tv_freight);

		goodsListView = (PullToRefreshListView) findViewById(R.id.shopping_product_list);

		goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		goodsListView.setOnRefreshListener(new PullRefreshListener2(this));

		// The adapter and click listener go on the inner ListView that the pull-to-refresh wrapper
		// exposes.
		ListView listView = goodsListView.getRefreshableView();
		productAdapter = new ShoppingProductSdymallActivity$ProductAdapter(this);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));

		// The category list is only shown when there is more than the "all" entry
		ListView categoryListView = (ListView) findViewById(R.id.lv_sp_categorylist);
		if (categoryNames.size() > 1) {
			categoryAdapter = new ShoppingProductSdymallActivity$CategoryAdapter(this);
			categoryListView.setAdapter(categoryAdapter);
			categoryListView
					.setOnItemClickListener(new CategoryItemClickListener2(this));
		} else {
			// With only the "WHOLE" entry the list is hidden and categoryAdapter stays null.
			categoryListView.setVisibility(View.GONE);
		}

		searchLayout.setOnClickListener(new SearchClickListener2(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);

		View popupView = LayoutInflater.from(this).inflate(
				R.layout.cart_popupwindow, null);
		ListView popupListView = (ListView) popupView
				.findViewById(R.id.lv_cart_goodslist);
		popupOrderAdapter = new ShoppingProductSdymallActivity$PopupOrderAdapter(this);
		popupListView.setAdapter(popupOrderAdapter);

		// The popup reuses the ids of the bottom bar, so these lookups go through popupView to get
		// the popup's own copies rather than the activity's views.
		popupCountView = (TextView) popupView
				.findViewById(R.id.bottom_tv_cartgoodscount);
		popupPriceView = (TextView) popupView
				.findViewById(R.id.bottom_tv_totalprice);
		popupFreightView = (TextView) popupView
				.findViewById(R.id.bottom_tv_freight);
		popupCheckoutLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_cart_checkout);

		// Full width and 300 dp tall; at a density of 2.0 that is 600 px.
		orderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				dpToPx(300));
		orderPopup.setOutsideTouchable(true);
		orderPopup.setFocusable(true);
		// A background drawable together with outside-touchable and focusable lets a touch outside
		// the popup dismiss it.
		orderPopup.setBackgroundDrawable(new BitmapDrawable());
		orderPopup.setAnimationStyle(R.style.mypopwindow_anim_style);

		orderPopup.setOnDismissListener(new PopupDismissListener2(this));

		RelativeLayout popupClearLayout = (RelativeLayout) this
				.findViewById(R.id.rl_sp_clearall);
		popupClearLayout.setOnClickListener(new CheckoutClickListener2(this));

		// checkoutLayout is in the activity layout, while popupCheckoutLayout is the popup's view
		// with the same id; updateCartSummary enables or disables both.
		checkoutLayout = (RelativeLayout) findViewById(R.id.rl_cart_checkout);
		checkoutLayout.setOnClickListener(new OpenCartClickListener(this));

		popupCheckoutLayout
				.setOnClickListener(new CartPopupClickListener(this));

		String addressStr = PreferenceUtil.getString(
				context, "add_city")
				+ PreferenceUtil
				.getString(context, "add_district")
				+ PreferenceUtil.getString(context, "add_addr");
		String addressIsShow = PreferenceUtil.getString(
				context, "select_addr_not_show");

		// Ask the user to pick a delivery address
		if (!StringUtils.isNotBlank(addressStr) || !StringUtils.equals("true", addressIsShow)) {
			addressDialog = new AddressDialog(context, "\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740", handler);
			addressDialog.show();
			// Not cancelable, so the back key does not close it; onActivityResult dismisses it
			// after storing an address.
			addressDialog.setCancelable(false);
		}
	}

	final void filterGoods() {
		visibleGoods.clear();

		// selectedCategory must be a valid index into categoryKeys.
		String category = categoryKeys.get(selectedCategory);
		if (StringUtils.equals("WHOLE", category)) {
			// This assigns a new list object, so other code must read visibleGoods through the
			// field rather than keep an older reference.
			visibleGoods = (ArrayList<GoodsInfo>) allGoods.clone();
		} else {
			for (int i = 0; i < allGoods.size(); i++) {
				GoodsInfo goodsInfo = allGoods.get(i);
				// With keys WHOLE, A and B and selectedCategory 2, only goods whose goodsType
				// equals "B" are kept.
				if (StringUtils.equals(goodsInfo.goods.goodsType, category)) {
					visibleGoods.add(goodsInfo);
				}
			}
		}

		productAdapter.notifyDataSetChanged();
	}

	// Updates the goods count, total price and freight text in the bottom bar and the cart popup
	final void updateCartSummary() {
		// cartCount counts entries, while goodsCount below sums quantities. Two goods with counts
		// 2 and 3 give cartCount 2 and goodsCount 5.
		cartCount = this.cartGoods.size();
		double totalPrice = 0;
		int goodsCount;
		// Stays 0, so the computed offer below is never displayed
		double offerTotalPrice = 0;
		if (cartCount > 0) {
			// The bar is shown and both checkout layouts become clickable only when the cart has
			// at least one entry.
			cartBar.setVisibility(View.VISIBLE);

			Set<String> goodsIds = cartGoods.keySet();
			goodsCount = 0;
			totalPrice = 0;
			double offerSum = 0;

			for (Iterator<String> iterator = goodsIds.iterator(); iterator
					.hasNext();) {
				String goodsId = (String) iterator.next();
				GoodsInfo goodsInfo = cartGoods.get(goodsId);
				goodsCount += goodsInfo.goods.goodsCnt;

				// goodsCost must parse as a double; counts 2 and 3 at costs "3.50" and "1.00" give
				// a total of 10.00.
				totalPrice += goodsInfo.goods.goodsCnt
						* Double.parseDouble(goodsInfo.goods.goodsCost);

				// specialOffer is read as a percentage. "10" with count 2 and cost 3.50 gives 0.1
				// × 2 × 3.50 = 0.70.
				double offer = (Double.parseDouble(goodsInfo.goods.specialOffer) / 100)
						* goodsInfo.goods.goodsCnt;
				offerSum += offer
						* Double.parseDouble(goodsInfo.goods.goodsCost);
			}

			Double cheapAmountMax = (double) 0;
			// merchantInfo must be non-null here. When deliverySet exists, cheapAmountMax must
			// parse as a number.
			if (merchantInfo.deliverySet != null) {
				cheapAmountMax = Double
						.parseDouble(merchantInfo.deliverySet.cheapAmountMax);
			}

			// A positive cap limits the summed offer; a sum of 12 with a cap of 10 becomes 10.
			if (offerSum > cheapAmountMax && cheapAmountMax > 0) {
				offerSum = cheapAmountMax
						.doubleValue();
			}

			checkoutLayout.setBackgroundResource(R.color.check_out);
			checkoutLayout.setClickable(true);

			popupCheckoutLayout.setBackgroundResource(R.color.check_out);
			popupCheckoutLayout.setClickable(true);
		} else {
			cartBar.setVisibility(View.GONE);

			checkoutLayout
					.setBackgroundResource(R.color.check_out_off_img);
			checkoutLayout.setClickable(false);

			popupCheckoutLayout
					.setBackgroundResource(R.color.check_out_off_img);
			popupCheckoutLayout.setClickable(false);
			goodsCount = 0;

			totalPrice = 0;
		}

		// The bottom bar and the popup always show the same quantity.
		cartCountView.setText(String.valueOf(goodsCount));
		popupCountView.setText(String.valueOf(goodsCount));

		// Freight stays 0 when there is no deliverySet or its freightAmt is empty, and that leads
		// to the no-freight branch.
		Double freightAmt = (double) 0;

		if (merchantInfo.deliverySet != null
				&& !StringUtils.isEmpty(merchantInfo.deliverySet.freightAmt)) {
			freightAmt = Double.parseDouble(merchantInfo.deliverySet.freightAmt);
		}

		if (freightAmt > 0) {
			if (StringUtils.isEmpty(merchantInfo.deliverySet.freeFreightAmt)) {
				// Fixed freight, no free-freight threshold
				freightView.setText("\u8fd0\u8d39\uffe5"
						+ String.format("%.2f", freightAmt));
				popupFreightView.setText("\u8fd0\u8d39\uffe5"
						+ String.format("%.2f", freightAmt));

				// Freight is added only to a non-empty cart, so an empty cart shows 0.00.
				if (totalPrice > 0) {
					totalPrice += freightAmt;
				}

				if (offerTotalPrice > 0) {
					totalPriceView.setText("\u73b0\u4ef7\uffe5"
							+ String.format("%.2f", totalPrice - offerTotalPrice)
							+ "\u5df2\u4f18\u60e0\uffe5"
							+ String.format("%.2f", offerTotalPrice));
					popupPriceView.setText("\u73b0\u4ef7\uffe5"
							+ String.format("%.2f", totalPrice - offerTotalPrice)
							+ "\u5df2\u4f18\u60e0\uffe5"
							+ String.format("%.2f", offerTotalPrice));
				} else {
					totalPriceView.setText("\u603b\u4ef7\uffe5"
							+ String.format("%.2f", totalPrice));
					popupPriceView.setText("\u603b\u4ef7\uffe5"
							+ String.format("%.2f", totalPrice));
				}
			} else {
				Double freeFreightAmt = Double
						.parseDouble(merchantInfo.deliverySet.freeFreightAmt);

				// The threshold is compared with the goods total before any freight is added. With
				// freight 5 and threshold 30, a total of 30 is free.
				if (totalPrice >= freeFreightAmt) {
					freightView.setText("\u514d\u8fd0\u8d39");
					popupFreightView.setText("\u514d\u8fd0\u8d39");

					if (offerTotalPrice > 0) {
						totalPriceView.setText("\u73b0\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice
										- offerTotalPrice) + "\u5df2\u4f18\u60e0\uffe5"
								+ String.format("%.2f", offerTotalPrice));
						popupPriceView.setText("\u73b0\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice
										- offerTotalPrice)
								+ "\u5df2\u4f18\u60e0\uffe5"
								+ String.format("%.2f", offerTotalPrice));
					} else {
						totalPriceView.setText("\u603b\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice));
						popupPriceView.setText("\u603b\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice));
					}
				} else {
					// With freight 5, threshold 30 and goods worth 22, the label shows 8.00 still
					// missing and the total becomes 27.00. Html.fromHtml applies the font colour
					// to the missing amount.
					freightView.setText(Html.fromHtml("\u8fd8\u5dee<font color='#ff361b'>"
							+ String.format("%.2f", freeFreightAmt - totalPrice)
							+ "</font>\u5143\u514d\u8fd0\u8d39" + "(\u8fd0\u8d39"
							+ String.format("%.2f", freightAmt) + "\u5143)"));
					popupFreightView.setText(Html.fromHtml("\u8fd8\u5dee<font color='#ff361b'>"
							+ String.format("%.2f", freeFreightAmt - totalPrice)
							+ "</font>\u5143\u514d\u8fd0\u8d39" + "(\u8fd0\u8d39"
							+ String.format("%.2f", freightAmt) + "\u5143)"));

					if (totalPrice > 0) {
						totalPrice += freightAmt;
					}

					if (offerTotalPrice > 0) {
						totalPriceView.setText("\u73b0\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice
										- offerTotalPrice) + "\u5df2\u4f18\u60e0\uffe5"
								+ String.format("%.2f", offerTotalPrice));
						popupPriceView.setText("\u73b0\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice
										- offerTotalPrice)
								+ "\u5df2\u4f18\u60e0\uffe5"
								+ String.format("%.2f", offerTotalPrice));
					} else {
						totalPriceView.setText("\u603b\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice));
						popupPriceView.setText("\u603b\u4ef7\uffe5"
								+ String.format("%.2f", totalPrice));
					}
				}
			}
		} else {
			// This branch covers a freight of zero or less, and the goods total is shown
			// unchanged.
			freightView.setText("\u65e0\u8fd0\u8d39");
			popupFreightView.setText("\u65e0\u8fd0\u8d39");

			if (offerTotalPrice > 0) {
				totalPriceView.setText("\u73b0\u4ef7\uffe5"
						+ String.format("%.2f", totalPrice - offerTotalPrice)
						+ "\u5df2\u4f18\u60e0\uffe5"
						+ String.format("%.2f", offerTotalPrice));
				popupPriceView.setText("\u73b0\u4ef7\uffe5"
						+ String.format("%.2f", totalPrice - offerTotalPrice)
						+ "\u5df2\u4f18\u60e0\uffe5"
						+ String.format("%.2f", offerTotalPrice));
			} else {
				totalPriceView.setText("\u603b\u4ef7\uffe5"
						+ String.format("%.2f", totalPrice));
				popupPriceView.setText("\u603b\u4ef7\uffe5"
						+ String.format("%.2f", totalPrice));
			}
		}
	}

	/**
	 * Expects the "userInfo" preference to hold JSON with a "user" object containing "userId". On
	 * a JSONException, userId keeps its previous value.
	 */
	final void loadUserId() {
		String userInfo = PreferenceUtil.getString(this, "userInfo");

		try {
			JSONObject object = new JSONObject(userInfo);
			JSONObject userJson = object.getJSONObject("user");
			userId = userJson.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends without clearing, so it must run only once; it is called from initViews. A goodsType
	 * of "A,B" gives keys WHOLE, A and B, and each extra name is the same text as its key.
	 */
	private void initCategories() {
		categoryKeys.add("WHOLE");
		categoryNames.add("\u5168\u90e8");

		// Extra categories come as a comma separated list
		if (merchantInfo.deliverySet != null && !StringUtils.isEmpty(merchantInfo.deliverySet.goodsType)) {
			String[] categoryArray = merchantInfo.deliverySet.goodsType.split(",");
			for (int i = 0; i < categoryArray.length; i++) {
				categoryKeys.add(categoryArray[i]);
				categoryNames.add(categoryArray[i]);
			}
		}
	}

	/**
	 * Sets the alpha of the whole activity window, where 1.0 is opaque.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		this.getWindow().setAttributes(lp);
	}

	public int dpToPx(float dipValue) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel; 300 dp at a
		// density of 2.625 gives 787.5 + 0.5, which truncates to 788.
		return (int) (dipValue * scale + 0.5f);
	}

	// Marks only this merchant's goods as selected and saves the cart
	public void saveSelectedCart() {
		// selectedCarts is rebuilt from the same Cart objects, so the isSelected flags set below
		// also show in cartsByMerchant.
		selectedCarts.clear();

		Set<String> mCodes = cartsByMerchant.keySet();
		for (Iterator<String> iterator = mCodes.iterator(); iterator.hasNext();) {
			String mCode = (String) iterator.next();
			Cart performCart = cartsByMerchant.get(mCode);

			Set<String> goodsIds = performCart.goodsMap.keySet();
			for (Iterator<String> it = goodsIds.iterator(); it.hasNext();) {
				String gId = (String) it.next();

				// The test depends only on the merchant code, so every goods item in one cart gets
				// the same flag.
				if (StringUtils.equals(merchantInfo.merchant.merchantCode, mCode)) {
					GoodsInfo performGoods = performCart.goodsMap.get(gId);
					performGoods.isSelected = true;
				} else {
					performCart.goodsMap.get(gId).isSelected = false;
				}
			}

			selectedCarts.put(mCode, performCart);
		}

		com.google.gson.Gson gson = new com.google.gson.Gson();
		// This overwrites the same "shopping_cart" key that saveCart writes and onResume reads.
		String cartJson = gson.toJson(selectedCarts);

		Data[] data = new Data[1];
		Data d = new Data("shopping_cart", cartJson);

		data[0] = d;

		PreferenceUtil.saveData(this, data);
	}

	public void saveCart() {
		// Changes made to GoodsInfo objects in cartGoods are saved, because those objects are
		// shared. Entries added to or removed from cartGoods are saved only if the merchant's
		// goodsMap is updated too.
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String cartJson = gson.toJson(cartsByMerchant);

		Data[] data = new Data[1];
		Data d = new Data("shopping_cart", cartJson);
		data[0] = d;

		PreferenceUtil.saveData(this, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after saving and finishing stops the default back handling from also
		// running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveCart();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result intent must carry extras. All six address keys are written in one saveData
		// call, including the three that initViews joins to check for an address.
		if (requestCode == REQUEST_ADDRESS && resultCode == addressResultCode) {
			// Store the address picked by the user
			Data[] addressArray = new Data[6];
			Data city = new Data("add_city", data.getExtras().getString("city"));
			addressArray[0] = city;
			Data district = new Data("add_district", data.getExtras()
					.getString("district"));
			addressArray[1] = district;
			Data addr = new Data("add_addr", data.getExtras().getString("addr"));
			addressArray[2] = addr;
			Data latitude = new Data("add_latitude", data.getExtras().getString(
					"latitude"));
			addressArray[3] = latitude;
			Data longitude = new Data("add_longitude", data.getExtras().getString(
					"longitude"));
			addressArray[4] = longitude;
			Data detail = new Data("add_detail", data.getExtras().getString(
					"detail"));
			addressArray[5] = detail;

			PreferenceUtil.saveData(context, addressArray);

			if (addressDialog != null && addressDialog.isShowing()) {
				addressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_product);

		// Must be set before initViews, because preference reads, the address dialog and the
		// adapters' inflation all use context.
		context = this;

		String merchantJson = getIntent().getStringExtra("merchant");
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The extra must hold valid merchant JSON, because initViews dereferences merchantInfo
		// straight away.
		merchantInfo = gson.fromJson(merchantJson, MerchantInfo.class);

		WindowManager wm = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		screenHeight = dm.heightPixels;

		Log.e("Height", "Height 2:" + screenHeight);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reload this merchant's goods from the saved cart
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String cartJson = PreferenceUtil.getString(this, "shopping_cart");

		// Clearing first leaves the cart empty when nothing is saved or this merchant has no
		// entry.
		cartGoods.clear();

		if (!StringUtils.isEmpty(cartJson)) {
			// getType() gives Gson the generic map type to build; the parsed map replaces the
			// previous cartsByMerchant.
			cartsByMerchant = gson.fromJson(cartJson,
					new CartMapTypeToken3(this).getType());
			if (cartsByMerchant
					.containsKey(merchantInfo.merchant.merchantCode)) {
				cartGoods = (HashMap<String, GoodsInfo>) cartsByMerchant.get(
						merchantInfo.merchant.merchantCode).goodsMap.clone();
			}
		} else {
			cartsByMerchant.clear();
		}

		cartCount = this.cartGoods.size();
		updateCartSummary();

		// Goods are reloaded on first display or when the application flag says goods changed.
		// Otherwise the current list is only redrawn, for example to reflect cart changes.
		if (visibleGoods == null || visibleGoods.size() == 0
				|| ((SdyApplication) getApplication()).goodsChanged == true) {
			// The search text and category are reset so a reload starts from the whole list. The
			// flag is cleared before loading so that the next resume does not reload again.
			searchInput.setText("");
			selectedCategory = 0;

			((SdyApplication) getApplication()).goodsChanged = false;

			// Cached goods are looked up by merchant code; an empty entry falls back to a query
			// thread with no keyword.
			String goodsJson = SdyApplication.goodsCache.getGoodsJson(merchantInfo.merchant.merchantCode);
			if (StringUtils.isEmpty(goodsJson)) {
				startGoodsQuery("");
			} else {
				allGoods.clear();

				ArrayList<GoodsInfo> goods = gson.fromJson(goodsJson, new GoodsListTypeToken2(this).getType());

				// Goods of class "X" are left out
				for (int i = 0; i < goods.size(); i++) {
					GoodsInfo goodsInfo = (GoodsInfo) goods.get(i);

					if (!StringUtils.equalsIgnoreCase(goodsInfo.goods.goodsClass, "X")) {
						allGoods.add(goodsInfo);
					}
				}

				// The message is sent only after allGoods is refilled, and the handler processes
				// it after onResume returns.
				handler.sendEmptyMessage(10078);
			}
		} else {
			productAdapter.notifyDataSetChanged();
		}
	}
}
