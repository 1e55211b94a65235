/*
 * Shows the user's repair work orders and starts background work to load, reload or submit them.
 * initViews creates the adapter once, gives it the handler and attaches it. onResume loads only
 * while workOrders is empty. onActivityResult loads again when a child screen reports result 100
 * for request 1000. submitRepair and reloadWorkOrders first show progressDialog when it exists and
 * is hidden, then start their threads with this activity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.RepairAdapter;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyRepairActivity extends BaseActivity {

    private ImageView backIcon;


    /**
     * Repair list view **
     */
    private ListView repairListView;

    /**
     * ** Repair list adapter **
     */
    private RepairAdapter repairAdapter;

    String userId;

    /**
     * While this list is empty, onResume keeps requesting work orders. Once it is filled, a resume
     * no longer triggers a load.
     */
    ArrayList<com.welmezo.android.sdy.common.WorkOrder> workOrders = new ArrayList<com.welmezo.android.sdy.common.WorkOrder>();


    Handler handler = new RepairMessageHandler(this);

    /**
     * Only results returned for this request code, together with result code 100, cause a reload.
     */
    private static final int REQUEST_CODE = 1000;

    private TextView titleText;

    private RelativeLayout repairLayout;

    /**
     * Payment layout **
     */
    private RelativeLayout historyLayout;

    private HashMap<Integer, Order> orderMap = new HashMap<Integer, Order>();


    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.empty_maintain_avatar);
        titleText = (TextView) findViewById(R.id.empty_maintain_text);
        repairLayout = (RelativeLayout) findViewById(R.id.management_layout);
        historyLayout = (RelativeLayout) findViewById(R.id.payment_layout);
        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        ImageView addButton = (ImageView) findViewById(R.id.add_btn);
        backButton.setOnClickListener(new RepairBackListener(this));
        addButton.setOnClickListener(new RepairAddListener(this));
        repairListView = (ListView) findViewById(R.id.payment_list);
        repairAdapter = new RepairAdapter(this, handler);
        repairListView.setAdapter(repairAdapter);
        repairListView.setOnItemClickListener(new WorkOrderItemClickListener(this));
        setupButtons();
    }


    /**
     * The dialog is shown only if it exists and is not already showing, which avoids showing it
     * twice. Note that the thread receives content before name, the reverse of this method's
     * parameter order.
     */
    final void submitRepair(final String name, final String content) {
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        RepairSubmitThread submitThread = new RepairSubmitThread(this, content, name);
        submitThread.start();
    }

    /**
     * Passes the current workOrders to the adapter, attaches it again and notifies it.
     */
    final void refreshRepairList() {
        repairAdapter.setOrderList(workOrders);
        repairListView.setAdapter(repairAdapter);
        repairAdapter.notifyDataSetChanged();
    }

    /**
     * ** Initialize all buttons ***
     */
    private void setupButtons() {

        backIcon.setImageResource(R.drawable.repair_big_icon);
        titleText.setTextColor(getResources().getColor(R.color.tab_selected_color));

        repairLayout.setOnClickListener(new RepairToManagementListener(this));
        historyLayout.setOnClickListener(new RepairToPaymentListener(this));
    }


    /**
     * Initialize user id
     */
    final void loadUserId() {
        // On any JSON failure the error is only printed, and userId keeps its previous value.
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userObject = new JSONObject(userInfo);
            JSONObject userEntityObject = userObject.getJSONObject("user");
            userId = userEntityObject.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load work orders
     */
    final void loadWorkOrders() {
        WorkOrderLoader loader = new WorkOrderLoader(this);
        loader.start();
    }


    final void reloadWorkOrders() {
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        WorkOrderReloadThread orderLoader = new WorkOrderReloadThread(this);
        orderLoader.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair);
        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and result code 100 must match. The super call still runs either
        // way.
        if (REQUEST_CODE == requestCode && 100 == resultCode) {
            loadWorkOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (workOrders.size() <= 0) {
            loadWorkOrders();
        }
    }
}
