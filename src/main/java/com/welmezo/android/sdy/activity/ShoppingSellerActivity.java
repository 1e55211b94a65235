/*
 * Runs the seller list screen. It reads category definitions and the saved address from
 * preferences, then builds the sort tabs, a category popup, a short-lived tip popup and a
 * pull-to-refresh merchant list, and keeps the list and the cart badge in step with stored data.
 * Merchants are requested on background threads or loaded from cached JSON into allMerchants.
 * refreshView narrows them to filteredMerchants by the selected category, stamps the current time
 * and redraws the tabs. Both adapters read this activity's fields directly, so selectedCategory,
 * sortMode, currentMinutes and the two lists are shared state.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.Cart;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.GoodsInfo;
import com.welmezo.android.sdy.common.MerchantInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingSellerActivity extends BaseActivity {

  private static final int REQUEST_CODE_ADDRESS = 1000;

  private TextView cartBadgeText;

  private FrameLayout cartBadgeLayout;

  TextView addressText;

  private ImageView toggleIcon;

  /**
   * Index 0 belongs to the category tab and indices 1..3 to the three sort tabs, matching how
   * refreshView toggles them.
   */
  private View[] indicatorViews = new View[4];

  private int[] indicatorIds;

  /**
   * tabLayoutIds and tabTextIds are parallel; each sort tab carries its index as a tag and shares
   * one click listener with the category tab, tagged 3.
   */
  private int[] tabLayoutIds;

  private int[] tabTextIds;

  private RelativeLayout layoutSort;

  private RelativeLayout layoutDistance;

  private RelativeLayout layoutSales;

  private ImageView headerIcon;

  private TextView titleText;

  private TextView[] tabTexts;

  /**
   * Pending task for the tip popup; it is cancelled and replaced each time a tip is shown.
   */
  private Timer hideTimer;

  private CommunityInfo community;

  Context context;

  /**
   * Tip height in pixels, from which both popup offsets are derived.
   */
  private int tipSize;

  private int tipOffsetX;

  private int tipOffsetY;

  private ImageView locateIcon;

  private LocationClient locationClient;

  private HashMap<String, Cart> shoppingCart;

  int cartCount;

  EditText searchEdit;

  ShoppingSellerActivity$ShoppingSellerAdapter merchantAdapter;

  private ListView merchantListView;

  PullToRefreshListView pullRefreshList;

  PopupWindow categoryPopup;

  PopupWindow tipPopup;

  String userId;

  TextView tipText;

  /**
   * Minutes since midnight, refreshed in refreshView and read by the seller adapter for the
   * opening-hour check.
   */
  int currentMinutes;

  /**
   * Index into both categoryIds and categoryNames; 0 is the WHOLE entry, which disables filtering.
   */
  int selectedCategory;

  /**
   * Values 0..2 select a sort tab; 3 highlights the category tab instead and is the value set on
   * reset.
   */
  int sortMode;

  /**
   * Paging state: pageIndex restarts at 1 on reset, and listExhausted is set when a page brings
   * fewer than minListSize merchants.
   */
  int pageIndex;

  boolean resetPending;

  int minListSize;

  boolean listExhausted;

  private final int messageGpsFix;

  private final int messageGpsError;

  /**
   * Every loaded merchant. filteredMerchants is the subset shown, and it may be a different list
   * object after each filterMerchants call.
   */
  ArrayList<MerchantInfo> allMerchants;

  ArrayList<MerchantInfo> filteredMerchants;

  /**
   * Parallel to categoryNames: the same index gives a category's id and its display name.
   */
  private ArrayList<String> categoryIds;

  ArrayList<String> categoryNames;

  BDLocation lastLocation;

  String latitude;

  String longitude;

  /**
   * handler and categoryClickListener are created here so they exist before initViews attaches
   * them.
   */
  public ShoppingSellerActivity() {
    currentMinutes = 0;
    cartCount = 0;
    shoppingCart = new HashMap();
    indicatorIds = new int[]{R.id.bslpit1, R.id.bslpit2, R.id.bslpit3, R.id.bslpit4};
    tabLayoutIds = new int[]{R.id.type1, R.id.type3, R.id.type4};
    tabTextIds = new int[]{R.id.distance_text, R.id.popularity_text, R.id.rate_text};
    allMerchants = new ArrayList();
    filteredMerchants = new ArrayList();
    categoryIds = new ArrayList();
    categoryNames = new ArrayList();
    selectedCategory = 0;
    messageGpsFix = 2000;
    messageGpsError = 2001;
    resetPending = false;
    minListSize = 10;
    listExhausted = false;
    handler = new ShoppingSellerHandler(this);
    categoryClickListener = new CategoryTabClickListener(this);
  }

  /**
   * Rounds to the nearest pixel: at density 2.0, 20 dp gives (int) 40.5 = 40.
   */
  private int dpToPx(float dp) {
    float density = this.getResources().getDisplayMetrics().density;
    return (int) (density * dp + 0.5F);
  }

  /**
   * Starts a query thread for the given sort type and name filter and returns at once; no result
   * is applied here.
   */
  void fetchMerchants(int sortType, String merchantName) {
    MerchantQueryThread thread = new MerchantQueryThread(this, merchantName, sortType);
    thread.start();
  }

  /**
   * A tip already showing is dismissed first, so only one tip is visible and the 3-second timer
   * restarts for the new message.
   */
  private void showTip(View anchor, String message) {
    if (this.tipPopup.isShowing()) {
      this.tipPopup.dismiss();
    }

    this.tipText.setText(message);
    this.tipPopup.showAsDropDown(anchor, this.tipOffsetX, this.tipOffsetY);
    this.scheduleTipHide();
  }

  /**
   * Static bridge that lets listener classes show a tip on a given activity.
   */
  static void showTip(ShoppingSellerActivity activity, View anchor, String message) {
    activity.showTip(anchor, message);
  }

  private void initViews() {
    // Categories load first, so index 0 (WHOLE) exists before any filtering reads categoryIds.
    this.loadCategories();
    // With tipSize 40 px the tip sits at x -13 (integer division truncates) and y -80 from its
    // anchor, above and slightly left of it.
    this.tipSize = this.dpToPx(20.0F);
    this.tipOffsetX = this.tipSize / -3;
    this.tipOffsetY = this.tipSize * -2;
    this.headerIcon = (ImageView) this.findViewById(R.id.seller_img);
    this.titleText = (TextView) this.findViewById(R.id.seller_text);
    this.layoutSort = (RelativeLayout) this.findViewById(R.id.home_field);
    this.layoutDistance = (RelativeLayout) this.findViewById(R.id.cart_field);
    this.layoutSales = (RelativeLayout) this.findViewById(R.id.bill_field);
    this.cartBadgeLayout = (FrameLayout) this.findViewById(R.id.num_field);
    this.cartBadgeText = (TextView) this.findViewById(R.id.num_text);
    // cartCount is still 0 on first creation, so the badge normally appears only after onResume
    // counts the cart.
    if (this.cartCount > 0) {
      this.cartBadgeText.setText(String.valueOf(cartCount));
      this.cartBadgeLayout.setVisibility(View.VISIBLE);
    }

    RelativeLayout searchLayout = (RelativeLayout) this.findViewById(R.id.search_field);
    RelativeLayout[] orderTabs = new RelativeLayout[4];
    this.tabTexts = new TextView[4];

    int toggleCategoryLayout;
    // Only the three sort tabs are set up here; slot 3 of the four-element arrays is the category
    // tab, added below with tag 3.
    for (toggleCategoryLayout = 0; toggleCategoryLayout < 3; ++toggleCategoryLayout) {
      orderTabs[toggleCategoryLayout] = (RelativeLayout) this.findViewById(this.tabLayoutIds[toggleCategoryLayout]);
      orderTabs[toggleCategoryLayout].setTag(toggleCategoryLayout);
      this.tabTexts[toggleCategoryLayout] = (TextView) this.findViewById(this.tabTextIds[toggleCategoryLayout]);
      orderTabs[toggleCategoryLayout].setOnClickListener(this.categoryClickListener);
    }

    orderTabs[3] = (RelativeLayout) this.findViewById(R.id.category);
    orderTabs[3].setTag(3);
    orderTabs[3].setOnClickListener(this.categoryClickListener);
    this.toggleIcon = (ImageView) this.findViewById(R.id.category_img);
    this.toggleIcon.setImageResource(R.drawable.category_arrow_down);

    for (toggleCategoryLayout = 0; toggleCategoryLayout < 4; ++toggleCategoryLayout) {
      this.indicatorViews[toggleCategoryLayout] = this.findViewById(this.indicatorIds[toggleCategoryLayout]);
    }

    this.sortMode = 0;
    this.searchEdit = (EditText) this.findViewById(R.id.editFilter);
    this.addressText = (TextView) this.findViewById(R.id.cell_text);
    this.addressText.setText(PreferenceUtil.getString(this.context, "add_addr"));
    this.latitude = PreferenceUtil.getString(this.context, "add_latitude");
    this.longitude = PreferenceUtil.getString(this.context, "add_longitude");
    // A community, when set, overrides the saved address text.
    if (this.community != null) {
      this.addressText.setText(this.community.community.commName);
    }

    this.addressText.setOnClickListener(new PoiSearchClickListener2(this));
    ImageView showCart = (ImageView) this.findViewById(R.id.back_arrow);
    showCart.setOnClickListener(new BackClickListener4(this));
    this.pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.listView1);
    // Mode.BOTH lets the list be pulled from the top and from the bottom, and both reach the same
    // refresh listener.
    this.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
    this.pullRefreshList.setOnRefreshListener(new MerchantRefreshListener(this));
    this.pullRefreshList.setOnScrollListener(new ListScrollDismissListener(this));
    this.merchantListView = this.pullRefreshList.getRefreshableView();
    this.merchantAdapter = new ShoppingSellerActivity$ShoppingSellerAdapter(this);
    this.merchantListView.setAdapter(this.merchantAdapter);
    // Scroll listeners are set on both the pull-to-refresh wrapper and its inner ListView.
    this.merchantListView.setOnScrollListener(new ListScrollDismissListener2(this));
    searchLayout.setOnClickListener(new SearchClickListener3(this));
    LayoutInflater inflater = LayoutInflater.from(this);
    View popupView = inflater.inflate(R.layout.popup_category_list, null);
    ListView categoryList = (ListView) popupView.findViewById(R.id.category_list);
    ShoppingSellerActivity$PopupCategoryAdapter categoryAdapter = new ShoppingSellerActivity$PopupCategoryAdapter(this);
    categoryList.setAdapter(categoryAdapter);
    // 200x300 dp popup; outside touches plus a background drawable let it close when the user taps
    // elsewhere.
    this.categoryPopup = new PopupWindow(popupView, this.dpToPx(200), this.dpToPx(300));
    this.categoryPopup.setOutsideTouchable(true);
    this.categoryPopup.setFocusable(true);
    this.categoryPopup.setAnimationStyle(R.style.PopupWindowAnimation);
    this.categoryPopup.setBackgroundDrawable(new BitmapDrawable());
    categoryList.setOnItemClickListener(new CategoryItemClickListener3(this));
    View tipView = inflater.inflate(R.layout.popup_tip, null);
    // -2 is WRAP_CONTENT width; the tip is neither focusable nor outside-touchable, so the screen
    // under it keeps receiving input.
    this.tipPopup = new PopupWindow(tipView, -2, this.tipSize);
    this.tipPopup.setOutsideTouchable(false);
    this.tipPopup.setFocusable(false);
    this.tipPopup.setBackgroundDrawable(new BitmapDrawable());
    this.tipText = (TextView) tipView.findViewById(R.id.detail_text);
    this.locateIcon = (ImageView) this.findViewById(R.id.location);
    this.bindListeners();
  }

  private void bindListeners() {
    this.headerIcon.setImageResource(R.drawable.seller_header_icon);
    this.titleText.setTextColor(this.getResources().getColor(R.color.seller_title_text));
    this.layoutSort.setOnClickListener(new FinishClickListener2(this));
    this.layoutDistance.setOnClickListener(new CartButtonListener(this));
    this.layoutSales.setOnClickListener(new BillButtonListener(this));
  }

  private void loadCategories() {
    // The WHOLE entry is added before parsing, so index 0 exists even when the stored JSON is
    // missing or malformed.
    this.categoryIds.add("WHOLE");
    this.categoryNames.add("全部分类");
    String jsonData = PreferenceUtil.getString(this, "merchantClass");
    // The stored value "empty" skips parsing. Each array element needs a name and a nested id.id.
    // A JSONException stops the loop but keeps the categories added before it.
    if (!StringUtils.equals("empty", jsonData)) {
      try {
        JSONArray array = new JSONArray(jsonData);

        for (int i = 0; i < array.length(); ++i) {
          JSONObject item = array.getJSONObject(i);
          JSONObject idObj = item.getJSONObject("id");
          String id = idObj.getString("id");
          // Only ids starting with 'C' are listed as categories
          if (id.charAt(0) == 67) {
            categoryNames.add(item.getString("name"));
            categoryIds.add(id);
          }
        }
      } catch (JSONException ex) {
      }
    }
  }

  final void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }
  }

  private void scheduleTipHide() {
    // Cancelling the old timer drops its pending task, so a tip shown soon after another stays up
    // a full 3 seconds.
    if (this.hideTimer != null) {
      this.hideTimer.cancel();
    }

    this.hideTimer = new Timer();
    this.hideTimer.schedule(new DismissDialogTask(this), 3000L);
  }

  final void refreshView() {
    // Filtering runs before notifyDataSetChanged so the adapter counts and binds the new
    // filteredMerchants.
    this.filterMerchants();
    // Minutes since midnight, compared against the stores' opening hours
    Calendar now = Calendar.getInstance();
    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; 14:05 gives 845.
    this.currentMinutes = now.get(11) * 60;
    this.currentMinutes += now.get(12);
    this.merchantAdapter.notifyDataSetChanged();
    // sortMode 3 lights the category indicator and, since no tab index equals 3, turns every sort
    // tab off in the loop below.
    if (this.sortMode == 3) {
      this.toggleIcon.setImageResource(R.drawable.category_arrow_down);
      this.indicatorViews[0].setVisibility(View.VISIBLE);
    } else {
      this.toggleIcon.setImageResource(R.drawable.category_arrow_up);
      this.indicatorViews[0].setVisibility(View.GONE);
    }

    for (int i = 0; i < this.tabLayoutIds.length; ++i) {
      if (i == this.sortMode) {
        this.tabTexts[i].setTextColor(this.getResources().getColor(R.color.bg_dpdeepred));
        this.indicatorViews[i + 1].setVisibility(View.VISIBLE);
      } else {
        this.tabTexts[i].setTextColor(this.getResources().getColor(R.color.font_grey));
        this.indicatorViews[i + 1].setVisibility(View.GONE);
      }
    }
  }

  private void filterMerchants() {
    // selectedCategory must be a valid index or get throws. For WHOLE the field is replaced by a
    // shallow clone, so code must read the field each time rather than keep a reference, as the
    // adapter does.
    this.filteredMerchants.clear();
    String targetCategory = this.categoryIds.get(this.selectedCategory);
    if (StringUtils.equals("WHOLE", targetCategory)) {
      this.filteredMerchants = (ArrayList) this.allMerchants.clone();
    } else {
      for (int i = 0; i < this.allMerchants.size(); ++i) {
        MerchantInfo merchant = this.allMerchants.get(i);
        if (StringUtils.equals(merchant.merchant.merchantClass, targetCategory)) {
          this.filteredMerchants.add(merchant);
        }
      }
    }

  }

  final void loadCachedMerchants() {
    // Cached JSON lives in the sdy_shopping_merchants preferences; an empty value falls back to
    // the server request and skips refreshView here.
    String json = this.getPreference(this.context, "all_shopping_merchants");
    if (StringUtils.isEmpty(json)) {
      this.requestMerchantsFromServer();
      return;
    }

    Gson gson = new Gson();
    // A type token gives Gson the generic list type, which a plain class literal cannot carry.
    Type type = (new MerchantListTypeToken(this)).getType();
    ArrayList merchants = (ArrayList) gson.fromJson(json, type);
    this.allMerchants.clear();
    this.allMerchants.addAll(merchants);
    this.refreshView();
  }

  final void requestMerchantsFromServer() {
    AllMerchantsQueryThread thread = new AllMerchantsQueryThread(this);
    thread.start();
  }

  private void startLocation() {
    // Nothing is done while the client is already started. The application's locationHandler is
    // pointed at this activity's handler before starting, and the options request high accuracy,
    // bd09ll coordinates, a 4000 ms scan interval and address data.
    if (!this.locationClient.isStarted()) {
      ((SdyApplication) this.getApplication()).locationHandler = this.handler;
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(LocationMode.Hight_Accuracy);
      option.setCoorType("bd09ll");
      option.setScanSpan(4000);
      option.setIsNeedAddress(true);
      this.locationClient.setLocOption(option);
      this.locationClient.start();
      Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
    }
  }

  final void loadUserId() {
    // userInfo must be JSON holding user.userId; on a parse error userId keeps its previous value.
    String userInfo = PreferenceUtil.getString(this, "userInfo");

    try {
      JSONObject root = new JSONObject(userInfo);
      JSONObject userObj = root.getJSONObject("user");
      this.userId = userObj.getString("userId");
    } catch (JSONException ex) {
      ex.printStackTrace();
    }

  }

  /**
   * A missing key returns an empty string, which callers test with isEmpty.
   */
  public String getPreference(Context cont, String key) {
    SharedPreferences prefs = cont.getSharedPreferences("sdy_shopping_merchants", 0);
    String result = prefs.getString(key, "");
    return result;
  }

  public void clearPreferences() {
    SharedPreferences prefs = this.context.getSharedPreferences("sdy_shopping_merchants", 0);
    android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.clear();
    editor.commit();
  }

  /**
   * All entries go through one editor and are committed once, synchronously; a later duplicate
   * name overwrites an earlier one.
   */
  public void savePreferences(Context cont, Data[] datas) {
    SharedPreferences prefs = cont.getSharedPreferences("sdy_shopping_merchants", 0);
    android.content.SharedPreferences.Editor editor = prefs.edit();
    Data[] entries = datas;
    int count = datas.length;

    for (int index = 0; index < count; ++index) {
      Data data = entries[index];
      editor.putString(data.name, data.value);
    }

    editor.commit();
  }

  public void resetFilters() {
    // Returns the screen to its starting state (category tab, first category, empty search, page
    // 1), then clears the application-wide cache before refetching with sort type 0 and no name
    // filter.
    this.sortMode = 3;
    this.selectedCategory = 0;
    this.searchEdit.setText("");
    this.resetPending = true;
    this.pageIndex = 1;
    this.listExhausted = false;
    this.allMerchants.clear();
    SdyApplication.cache.clear();
    this.fetchMerchants(0, "");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request 1000 with result 1001 is handled: its six extras are saved under the add_ keys,
    // the address text and coordinates are updated, and merchants are refetched.
    if (requestCode == 1000 && resultCode == 1001) {
      Data[] cityInfo = new Data[]{new Data("add_city", data.getExtras().getString("city")),
              new Data("add_district", data.getExtras().getString("district")),
              new Data("add_addr", data.getExtras().getString("addr")),
              new Data("add_latitude", data.getExtras().getString("latitude")),
              new Data("add_longitude", data.getExtras().getString("longitude")),
              new Data("add_detail", data.getExtras().getString("detail"))
      };
      PreferenceUtil.saveData(this.context, cityInfo);
      this.addressText.setText(data.getExtras().getString("addr"));
      this.latitude = data.getExtras().getString("latitude");
      this.longitude = data.getExtras().getString("longitude");
      this.fetchMerchants(0, "");
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_shopping_seller);
    // context must be set before initViews, which reads preferences through it.
    this.context = this;
    this.locationClient = ((SdyApplication) this.getApplication()).locationClient;
    this.initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Type type;
    Gson gson = new Gson();
    String json = PreferenceUtil.getString(this, "shopping_cart");
    // The cart is rebuilt from stored JSON on each resume, or emptied when nothing is stored.
    type = (new CartMapTypeToken4(this)).getType();
    if (!StringUtils.isEmpty(json)) {
      this.shoppingCart = (HashMap) gson.fromJson(json, type);
    } else {
      this.shoppingCart.clear();
    }

    // The badge total sums goodsCnt over every goods entry of every cart: two carts holding 2+1
    // and 4 give 7. Totals above 99 show 99+, and zero hides the badge.
    this.cartCount = 0;
    Iterator<String> goodItems = this.shoppingCart.keySet().iterator();

    while (goodItems.hasNext()) {
      String cart = goodItems.next();
      Cart good = this.shoppingCart.get(cart);
      HashMap<String, GoodsInfo> goods = good.goodsMap;
      Iterator<String> goodKey = goods.keySet().iterator();

      while (goodKey.hasNext()) {
        Object o = goodKey.next();
        GoodsInfo good1 = goods.get(o);
        this.cartCount += good1.goods.goodsCnt;
      }
    }

    if (this.cartCount > 0) {
      if (this.cartCount <= 99) {
        this.cartBadgeText.setText(String.valueOf(this.cartCount));
      } else {
        this.cartBadgeText.setText("99+");
      }

      this.cartBadgeLayout.setVisibility(View.VISIBLE);
    } else {
      this.cartBadgeLayout.setVisibility(View.GONE);
    }

    // Only an empty list triggers a reload, so returning to a populated screen keeps its filters
    // and contents.
    if (this.filteredMerchants == null || this.filteredMerchants.size() == 0) {
      this.sortMode = 3;
      this.selectedCategory = 0;
      this.searchEdit.setText("");
      this.pageIndex = 1;
      this.allMerchants.clear();
      this.listExhausted = false;
      // Merchants cached in memory under merchant_0_1 are used when present. A page shorter than
      // minListSize (7 < 10, say) marks the list exhausted, and message 10076 is then posted to
      // the handler instead of refreshing here.
      String json1 = SdyApplication.cache.get("merchant_0_1");
      if (StringUtils.isEmpty(json1)) {
        this.fetchMerchants(0, "");
      } else {
        type = (new MerchantListTypeToken2(this)).getType();
        ArrayList merchants = (ArrayList) (new Gson()).fromJson(json1, type);
        if (merchants.size() < this.minListSize) {
          this.listExhausted = true;
        }

        this.allMerchants.addAll(merchants);
        this.handler.sendEmptyMessage(10076);
      }
    }

  }

  @Override
  protected void onStop() {
    // Location updates stop whenever the screen stops being visible.
    this.locationClient.stop();
    ((SdyApplication) this.getApplication()).locationHandler = this.handler;
    super.onStop();
  }

  Handler handler;

  private View.OnClickListener categoryClickListener;

}
