/*
 * Lists a user's estate bills, lets rows be chosen one by one or all at once, and turns the chosen
 * bills into order goods. onCreate reads the user and the current address, and initViews hides the
 * list, the submit bar and the empty layout until a load result arrives. Each onResume starts an
 * EstateBillLoadThread. refreshBillList resets the selection flags so they match the new billList.
 * selectedStates is indexed like billList and is shared with the adapter. buildOrderGoods reads
 * both to produce the JSON goods array, and loadOrderData starts an OrderGenerateThread.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.PropertyPaymentAdapter;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.CommunityInfo;
import com.welmezo.android.sdy.common.EstateBill;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyPaymentActivity extends BaseActivity {

    /**
     * Select all icon
     **/
    ImageView selectAllButton;


    /**
     * Property bills list view
     */
    ListView billListView;

    /**
     * Property bill list adapter
     */
    PropertyPaymentAdapter billAdapter;


    /**
     * Total amount text
     */
    TextView totalText;

    String userId;

    RelativeLayout submitLayout;

    /**
     * Has no bills
     */
    RelativeLayout emptyLayout;


    /**
     * Empty text
     */
    TextView hiddenText;


    /**
     * Selected state data source
     */
    boolean[] selectedStates = new boolean[]{};

    float totalAmount;

    String pendingAmount;

    /**
     * Index i of this list pairs with selectedStates[i]. Both are replaced together by
     * refreshBillList.
     */
    ArrayList<EstateBill> billList = new ArrayList<EstateBill>();

    private String customerName = "";

    AddrInfo addrInfo;

    Handler handler = new PropertyPaymentHandler(this);


    private ImageView titleIcon;

    private TextView payText;

    private RelativeLayout payLayout;

    /**
     * Repair layout **
     */
    private RelativeLayout cancelLayout;


    private void initViews() {
        // Show customer and apartment information
        TextView customerText = (TextView) findViewById(R.id.customer_info);
        customerText.setText("尊敬的" + addrInfo.towerNo + "号" + addrInfo.houseNo + "室业主" + customerName + "您好:");

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        hiddenText = (TextView) findViewById(R.id.hidden_text);

        titleIcon = (ImageView) findViewById(R.id.empty_payment_avatar);
        payText = (TextView) findViewById(R.id.empty_payment_text);
        payLayout = (RelativeLayout) findViewById(R.id.management_layout);
        cancelLayout = (RelativeLayout) findViewById(R.id.repair_layout);

        // All total amount text
        totalText = (TextView) findViewById(R.id.total_price);
        selectAllButton = (ImageView) findViewById(R.id.select_all_icon);
        // The total starts at 0.00 until bills are selected.
        totalText.setText("总计:" + "0.00" + "元");
        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new PaymentFinishListener(this));
        selectAllButton.setOnClickListener(new SelectAllListener(this));
        billListView = (ListView) findViewById(R.id.payment_list);

        billAdapter = new PropertyPaymentAdapter(PropertyPaymentActivity.this);
        // Set on item click listener
        billListView.setOnItemClickListener(new ItemToggleListener(this));


        // Initialize submit button
        submitLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        submitLayout.setOnClickListener(new PayButtonListener(this));

        // All three areas start hidden, so nothing shows until the bill load decides which one to
        // reveal.
        billListView.setVisibility(View.GONE);
        submitLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        setupButtons();
    }


    final void refreshBillList() {
        // A fresh array sized to billList replaces the old one on every refresh, so earlier
        // selections are dropped. Before the first refresh the array is empty, and buildOrderGoods
        // then returns an empty JSON array.
        selectedStates = new boolean[billList.size()];
        for (int i = 0; i < selectedStates.length; i++) {
            selectedStates[i] = false;
        }
        billAdapter.setBillList(billList);
        // The adapter receives this new array. Anything still holding the previous array would
        // read stale flags.
        billAdapter.setStateDataSource(selectedStates);
        billListView.setAdapter(billAdapter);
        billAdapter.notifyDataSetChanged();
    }

    /**
     * ** Initialize all buttons ***
     */
    private void setupButtons() {
        titleIcon.setImageResource(R.drawable.payment_big_icon);
        payText.setTextColor(getResources().getColor(R.color.tab_selected_color));

        payLayout.setOnClickListener(new PaymentBackListener(this));
        cancelLayout.setOnClickListener(new PaymentToRepairListener(this));
    }


    /**
     * Load estate bills
     */
    private void loadBills() {
        EstateBillLoadThread loadThread = new EstateBillLoadThread(this);
        loadThread.start();
    }


    /**
     * Load user identity
     **/
    private void loadUserInfo() {
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userObject = new JSONObject(userInfo);
            JSONObject userEntityObject = userObject.getJSONObject("user");
            JSONObject customerObject = userObject.getJSONObject("customer");
            userId = userEntityObject.getString("userId");
            customerName = customerObject.getString("customerName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    final void loadOrderData() {
        OrderGenerateThread orderThread = new OrderGenerateThread(this);
        orderThread.start();
    }


    /**
     * ** Build order goods ***
     */
    final JSONArray buildOrderGoods() throws JSONException {
        // Maps goodsCode to the 1-based position of its entry in orderGoods, so bills with the
        // same goods code merge into one entry.
        HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
        JSONArray orderGoods = new JSONArray();
        Gson gson = new Gson();
        // The "community" preference must hold a CommunityInfo whose estate.merchantCode is copied
        // into every new goods entry.
        String communityInfo = PreferenceUtil.getString(this, "community");
        CommunityInfo commInfo = gson.fromJson(communityInfo, CommunityInfo.class);
        for (int index = 0; index < selectedStates.length; index++) {
            if (selectedStates[index]) {
                EstateBill goods = billList.get(index);
                // On a repeated goods code, the count goes up by one and totalPrice becomes count
                // × the price stored in the first entry, formatted to two decimals. For example,
                // two bills with code A at "120.50" give goodsCount "2" and totalPrice "241.00".
                if (indexMap.size() > 0 && indexMap.containsKey(goods.goodsCode)) {
                    // The map stores 1-based positions in orderGoods
                    int realIndex = indexMap.get(goods.goodsCode) - 1;
                    int orderCount = Integer.parseInt(orderGoods.getJSONObject(realIndex).getString("goodsCount")) + 1;
                    orderGoods.getJSONObject(realIndex).put("goodsCount", String.valueOf(orderCount));
                    float orderTotal = orderCount * Float.parseFloat(orderGoods.getJSONObject(realIndex).getString("price")) ;
                    orderGoods.getJSONObject(realIndex).put("totalPrice", String.format("%.2f", orderTotal));
                } else {
                    // A first bill for a goods code creates an entry with id {goodsCode,
                    // goodsPropId "0"}, count "1", offAmt "0.00", and price and totalPrice both
                    // set to needPayAmt.
                    JSONObject goodsIdObject = new JSONObject();
                    JSONObject goodsObject = new JSONObject();
                    goodsIdObject.put("goodsCode", goods.goodsCode);
                    goodsIdObject.put("goodsPropId", "0");
                    goodsObject.put("id", goodsIdObject);
                    goodsObject.put("merchantCode", commInfo.estate.merchantCode);
                    goodsObject.put("goodsDesc", goods.billDesc);
                    goodsObject.put("goodsCount", "1");
                    goodsObject.put("price", goods.needPayAmt);
                    goodsObject.put("offAmt", "0.00");
                    goodsObject.put("totalPrice", goods.needPayAmt);
                    orderGoods.put(goodsObject);
                    // length() is read after put, so it is the 1-based index of the new entry. The
                    // "- 1" above turns it back into a 0-based one.
                    indexMap.put(goods.goodsCode, orderGoods.length());
                }
            }
        }
        return orderGoods;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment);

        Gson gson = new Gson();

        // Must run before initViews, because the greeting line reads customerName.
        loadUserInfo();
        String addrInfoJson = PreferenceUtil.getString(this, "addrinfo");
        addrInfo = gson.fromJson(addrInfoJson, AddrInfo.class);

        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so bills and selections reload each time the screen returns.
        loadBills();
    }

}
