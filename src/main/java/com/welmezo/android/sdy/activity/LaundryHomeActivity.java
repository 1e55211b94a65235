/*
 * Shows a laundry screen with a category grid and an expandable list. onCreate reads the stored
 * community JSON, then wires views and listeners. Each onResume reloads the cart map from
 * preferences, updates the count badge, and starts a background category fetch until categories
 * exist. loadCategories fills the grid's name and selection arrays and the per-category child
 * arrays that feed the list adapter. The back key or back button path stores the cart under the
 * same preference key onResume reads.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.ClothesAdapter;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.dialog.LoadingDialog;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaundryHomeActivity extends BaseActivity
{

    private ExpandableListView categoryList;
    private GridView goodsGrid;
    ClothesAdapter clothesAdapter;

    /**
     * Parallel to displayNames and selectedStates by index; holds only the real category names.
     */
    public String[] categoryNames;
    public String[] displayNames;
    public boolean[] selectedStates;

    String cartJson;
    /**
     * Replaced wholesale in onResume with the decoded map, so other holders of the old reference
     * do not see later changes.
     */
    HashMap<String, Goods> cart = new HashMap<String, Goods>();
    int cartSize = 0;

    public static final String COMMUNITY_CODE = "C000019";

    /**
     * One entry per category in response order; an empty array stands in when a category has no
     * "children" key.
     */
    ArrayList<JSONArray> childArrays = new ArrayList<JSONArray>();

    CategoryListAdapter categoryAdapter;
    TextView cartCountView;
    private RelativeLayout cartLayout;
    FrameLayout cartBadge;
    CommunityInfo community;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.laundry_main);
        SdyApplication.getInstance().addActivity(this);
        String sc = PreferenceUtil.getString(this, "tmpcomm");
        // Rebuilds the community object from JSON saved under "tmpcomm" before any view is
        // created.
        community = new com.google.gson.Gson().fromJson(sc, CommunityInfo.class);
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean back = false;
        // Back is consumed here so the cart is written before the activity finishes; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back = true;
            saveCart();
            this.finish();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    final void saveCart()
    {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The JSON is stored under "laundry_cart", the key onResume decodes, so both must stay in
        // step.
        String sc = gson.toJson(cart);
        PreferenceUtil.saveData(this, new Data[] {
                new Data("laundry_cart", sc)
        });

    }

    final void loadCategories(JSONArray data) throws JSONException
    {
        int len = data.length();

        categoryNames = new String[len];
        // The grid shows full rows of four, so the display array is rounded up
        int blockCount = categoryNames.length / 4;
        int remain = categoryNames.length % 4;
        if (remain > 0) {
            blockCount++;
        }
        displayNames = new String[blockCount * 4];
        selectedStates = new boolean[displayNames.length];
        for (int i = 0; i < len; i++) {
            JSONObject json = (JSONObject) data.getJSONObject(i);
            if (i >= categoryNames.length) {
                displayNames[i] = "";
            } else {
                categoryNames[i] = json.getString("name");
                displayNames[i] = categoryNames[i];
            }
            // Only the first category starts selected, matching the first child array that is
            // handed to the list adapter below.
            if (i == 0) {
                selectedStates[i] = true;
            } else {
                selectedStates[i] = false;
            }
            if (json.has("children")) {
                JSONArray children = json.getJSONArray("children");
                childArrays.add(children);
            } else {
                childArrays.add(new JSONArray());
            }
        }
        clothesAdapter.setTextDataSource(displayNames);
        clothesAdapter.setStateDataSource(selectedStates);
        categoryAdapter.a(childArrays.get(0));

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String sc = PreferenceUtil.getString(this, "laundry_cart");

        // The type token supplies the generic map type that Gson needs to rebuild Goods values
        // rather than plain maps.
        Type type = new LaundryHomeCartTypeToken(this).getType();
        cart.clear();
        // An empty or missing string leaves the map just cleared, so the badge is hidden.
        if (!StringUtils.isEmpty(sc)) {
            cart = gson.fromJson(sc, type);
        }
        cartSize = cart.size();
        if (cartSize > 0) {
            cartCountView.setText(String.valueOf(cartSize));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
        // Categories are fetched once; later resumes only refresh the list, since displayNames
        // stays set after loading.
        if (displayNames == null || displayNames.length == 0) {
            fetchCategories();
        } else {
            categoryAdapter.notifyDataSetChanged();
        }

    }

    private void fetchCategories()
    {
        CategoryFetchThread fetchThread = new CategoryFetchThread(this);
        fetchThread.start();
    }

    private void initViews()
    {
        goodsGrid = (GridView) findViewById(R.id.clothes_list);
        clothesAdapter = new ClothesAdapter(this);
        goodsGrid.setAdapter(clothesAdapter);

        categoryList = (ExpandableListView) findViewById(R.id.category_list);
        categoryAdapter = new CategoryListAdapter(this, this);
        categoryList.setAdapter(categoryAdapter);

        cartBadge = (FrameLayout) findViewById(R.id.cart_notify_bg);
        cartCountView = (TextView) findViewById(R.id.cart_notify_count);
        ImageView backBtn = (ImageView) findViewById(R.id.back_button);
        cartLayout = (RelativeLayout) findViewById(R.id.cart_layout);
        cartLayout.setOnClickListener(new LaundryHomeCartClickListener(this));
        backBtn.setOnClickListener(new LaundryHomeBackClickListener(this));
        goodsGrid.setOnItemClickListener(new LaundryHomeGoodsItemClickListener(this));
    }

    LoadingDialog loadingDialog;

    Handler handler;

    {
        // The instance initializer runs at construction, so the handler exists before onCreate and
        // any fetch thread that may post to it.
        handler = new LaundryHandler(this);
    }

}
