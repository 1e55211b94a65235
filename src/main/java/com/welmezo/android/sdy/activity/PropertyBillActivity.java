/*
 * Shows the goods of one property-fee order. onCreate takes the order id from the intent extras,
 * reads the user's id and customer name from the stored "userInfo" JSON, reads the current address
 * from the stored "addrinfo" JSON, and then builds the views. Every onResume starts a
 * PropertyBillOrderLoader. The loader, the handler and the listeners all receive this activity, so
 * they can reach its package-visible fields such as orderId, userId, goodsList and order.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.PropertyBillAdapter;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyBillActivity extends BaseActivity {

    /**
     * Property bills list view
     */
    private ListView billListView;

    /**
     * Property bill list adapter
     */
    private PropertyBillAdapter billAdapter;


    /**
     * Total amount text
     */
    TextView totalText;

    /**
     * Submit layout
     */
    RelativeLayout submitLayout;

    /**
     * order id
     */
    String orderId;

    String userId;

    /**
     * Starts empty and is passed to the adapter on each refresh, so it must already hold the goods
     * when refreshGoodsList runs.
     */
    ArrayList<OrderGoodsBeanList> goodsList = new ArrayList<OrderGoodsBeanList>();

    private String customerName;
    Order order;

    /**
     * Community and Apartment info
     **/
    private AddrInfo addrInfo;


    Handler handler = new PropertyBillHandler(this);


    private void initViews() {
        // Show customer and apartment information
        TextView customerText = (TextView) findViewById(R.id.customer_info);
        // Reads addrInfo and customerName, so onCreate must fill both before initViews runs.
        customerText.setText(addrInfo.towerNo + "号" + addrInfo.houseNo + "室" + customerName + "业主的物管缴费订单");

        // All total amount text
        totalText = (TextView) findViewById(R.id.total_price);
        submitLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new PropertyBillBackListener(this));
        submitLayout.setOnClickListener(new PropertyBillPayListener(this));
        billListView = (ListView) findViewById(R.id.payment_list);
        // The adapter is only created here. refreshGoodsList is what gives it the goods and
        // attaches it to the list view.
        billAdapter = new PropertyBillAdapter(PropertyBillActivity.this);
    }


    /**
     * Gives the current goodsList to the adapter, attaches the adapter again and asks it to
     * redraw. It touches views, so it belongs on the UI thread.
     */
    final void refreshGoodsList() {
        billAdapter.setGoodsList(goodsList);
        billListView.setAdapter(billAdapter);
        billAdapter.notifyDataSetChanged();
    }


    private void loadOrderGoods() {
        PropertyBillOrderLoader orderLoader = new PropertyBillOrderLoader(this);
        orderLoader.start();
    }


    /**
     * Expects "userInfo" to hold both a "customer" and a "user" object. If either object or key is
     * missing, the JSONException is only printed, and the fields not yet assigned keep their old
     * values (null on first use).
     */
    final void loadUserInfo() {
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userObject = new JSONObject(userInfo);
            JSONObject customerObject = userObject.getJSONObject("customer");
            JSONObject userEntityObject = userObject.getJSONObject("user");
            // userId is assigned before customerName, so a missing "customerName" still leaves
            // userId set.
            userId = userEntityObject.getString("userId");
            customerName = customerObject.getString("customerName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_bill_detail);
        Bundle paramBundle = this.getIntent().getExtras();
        // orderId comes only from the "orderId" extra of the launching intent.
        orderId = paramBundle.getString("orderId");

        loadUserInfo();

        Gson gson = new Gson();
        loadUserInfo();
        // The "addrinfo" preference holds one AddrInfo as JSON. Its tower and house numbers feed
        // the customer line in initViews.
        String addrInfoJson = PreferenceUtil.getString(this, "addrinfo");
        addrInfo = gson.fromJson(addrInfoJson, AddrInfo.class);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the order goods again.
        loadOrderGoods();
    }


}
