/*
 * Hosts the laundry ordering screen: a row of top categories, a row of sub-categories, a goods
 * grid and a cart badge. On each resume it reloads the cart map from the laundry_cart preference.
 * If no categories are loaded yet, it also starts CategoryLoadThread. loadCategories builds
 * parallel per-category arrays, which the three adapters read through selectedIndex and
 * selectedPosition. Pressing back writes the cart to preferences before finishing.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaundryNewHomeActivity extends BaseActivity {

    public static final String SERVICE_CODE = "C000019";

    public ArrayList<int[]> positionArrays;
    TextView cartCountView;
    CommunityInfo community;
    GridView goodsGrid;
    FrameLayout cartBadgeLayout;
    private RelativeLayout cartButton;
    private String cachedText;
    HorizontalListView topCategoryList;
    HorizontalListView subCategoryList;
    LaundryNewHomeActivity$CategoryAdapter0 topCategoryAdapter;
    LaundryNewHomeActivity$CategoryAdapter1 subCategoryAdapter;
    LaundryNewHomeActivity$GridViewAdapter goodsAdapter;


    /**
     * The cart is replaced from preferences on each resume and written back by saveCart.
     */
    HashMap<String, Goods> cart = new HashMap<String, Goods>();
    int cartCount = 0;
    String[] categoryTitles;
    public String[] categoryNames;
    /**
     * This array is parallel to categoryTitles, and only index 0 starts true.
     */
    public boolean[] selectedFlags;
    /**
     * childrenArrays and categoryItems hold one entry per top category, in the same order as
     * categoryTitles. The categoryItems slots start null and are filled lazily by the sub-category
     * adapter.
     */
    ArrayList<JSONArray> childrenArrays = new ArrayList<JSONArray>();
    ArrayList<CategoryItem[]> categoryItems = new ArrayList<CategoryItem[]>();
    HashMap<String, ArrayList<ServiceOption>> goodsByCategory = new HashMap<String, ArrayList<ServiceOption>>();
    int selectedIndex = 0;
    /**
     * Read by the goods grid, where element 0 is the top category index and element 1 the
     * sub-category index.
     */
    int[] selectedPosition = {0, 0, 0};

    Context context;
    Handler handler = new LaundryNewHomeHandler(this);


    private void initViews() {
        topCategoryList = (HorizontalListView) findViewById(R.id.laundry_toptab);
        subCategoryList = (HorizontalListView) findViewById(R.id.laundry_subtab);
        goodsGrid = (GridView) findViewById(R.id.laundry_goods_grid);
        cartBadgeLayout = (FrameLayout) findViewById(R.id.cart_badge_layout);
        cartCountView = (TextView) findViewById(R.id.cartcount);
        ImageView backButton = (ImageView) findViewById(R.id.headerbacklayout);
        cartButton = (RelativeLayout) findViewById(R.id.laundrycartbutton);

        cartButton.setOnClickListener(new LaundryNewHomeCartListener(this));
        backButton.setOnClickListener(new LaundryNewHomeBackListener(this));
    }

    /**
     * Expects an array of objects, each with a name and an optional children array. A missing
     * children entry adds an empty array and a zero-length item array, so the indexes stay
     * aligned. The two lists are appended to rather than reset.
     */
    final void loadCategories(final JSONArray data) throws JSONException{
        categoryNames = new String[data.length()];
        categoryTitles = new String[data.length()];
        selectedFlags = new boolean[categoryTitles.length];
        int sortableIndex=-1;
        for (int i = 0; i < data.length(); i++) {
            JSONObject categoryItem = data.getJSONObject(i);
            categoryNames[i] = categoryItem.getString("name");
            categoryTitles[i] = categoryNames[i];
            if (i == 0) {
                selectedFlags[i] = true;
            } else {
                selectedFlags[i] = false;
            }
            if (categoryItem.has("children")) {
                childrenArrays.add(categoryItem.getJSONArray("children"));
                categoryItems.add(new CategoryItem[categoryItem.getJSONArray("children").length()]);
            } else {
                childrenArrays.add(new JSONArray());
                categoryItems.add(new CategoryItem[0]);
            }
            // If several entries are named 补差价, the last one found wins.
            if(StringUtils.equals(categoryItem.getString("name"),"补差价")){
                sortableIndex=i;
            }
        }

        // Example: names [A, 补差价, B] give sortableIndex 1. The swaps below turn the titles into
        // [A, B, 补差价] and swap the matching childrenArrays and categoryItems entries, while
        // categoryNames and selectedFlags keep the server order. If 补差价 is already last, every
        // swap is a no-op.
        if (sortableIndex < 0) return;
        // move the "补差价" category to the last position
        JSONArray tmparray = childrenArrays.get(sortableIndex);
        categoryTitles[sortableIndex]=categoryTitles[categoryTitles.length-1];
        categoryTitles[categoryTitles.length-1]="补差价";
        childrenArrays.set(sortableIndex, childrenArrays.get(childrenArrays.size() - 1));
        childrenArrays.set(childrenArrays.size()-1, tmparray);
        CategoryItem[] tmpitem=categoryItems.get(sortableIndex);
        categoryItems.set(sortableIndex,categoryItems.get(categoryItems.size()-1));
        categoryItems.set(categoryItems.size()-1,tmpitem);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_laundry_new_home);
        SdyApplication currentApp = SdyApplication.getInstance();
        currentApp.addActivity(this);
        // The community saved under tmpcomm is parsed with Gson. context is set before initViews
        // because the adapters inflate their rows through it.
        String communityjson = PreferenceUtil.getString(this, "tmpcomm");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        community = gson.fromJson(communityjson, CommunityInfo.class);
        context=this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the cart before finishing and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveCart();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void saveCart() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String cartJson = gson.toJson(cart);

        PreferenceUtil.saveData(this, new Data[] {
                new Data("laundry_cart", cartJson)
        });
    }

    private void fetchCategories(){
        new CategoryLoadThread(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String cartJson = PreferenceUtil.getString(this, "laundry_cart");
        Type goodstype = new GoodsMapTypeToken2(this).getType();
        // Clearing first means an empty saved value leaves an empty cart. A non-empty value
        // replaces the map object entirely.
        cart.clear();
        if (!StringUtils.isEmpty(cartJson)) {
            cart = gson.fromJson(cartJson, goodstype);
        }

        cartCount = cart.size();
        if (cartCount > 0) {
            cartCountView.setText(String.valueOf(cartCount));
            cartBadgeLayout.setVisibility(View.VISIBLE);
        } else {
            cartBadgeLayout.setVisibility(View.INVISIBLE);
        }
        // Categories are fetched only while none are loaded, so returning to the screen keeps the
        // existing tabs.
        if(categoryTitles==null || categoryTitles.length==0) {
            fetchCategories();
        }
    }

}
