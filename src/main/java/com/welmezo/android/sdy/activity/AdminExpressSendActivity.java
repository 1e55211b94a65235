/*
 * Lists outgoing express items, with a counter of those in status A or B. On every resume,
 * fetchExpresses shows the inherited progress dialog and starts LoadOutExpressThread; the shared
 * SendActivityHandler is built with this activity. refreshCount recomputes the counter and rebinds
 * the expresses and orders lists to AdminSendedExpressAdapter. loadOrders starts CancelSendThread
 * for a given express number and confirm code.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminSendedExpressAdapter;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.common.WorkOrder;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminExpressSendActivity extends BaseActivity {
    private int count;

    private static final int REQUEST_SEND = 2002;

    private TextView countText;

    private ImageView iconView;
    private TextView titleText;

    private RelativeLayout orderTab;
    private RelativeLayout receiveTab;

    private ListView listView;
    private AdminSendedExpressAdapter sendedAdapter;

    String customerId;

    ArrayList<OutExpress> expresses = new ArrayList<OutExpress>();
    ArrayList<WorkOrder> orders = new ArrayList<WorkOrder>();
    private FrameLayout emptyLayout;

    private void initViews() {
        ImageView imgSendClose = (ImageView) findViewById(R.id.imgExpressCancel);

        imgSendClose.setOnClickListener(new SendCloseListener(this));

        listView = (ListView) findViewById(R.id.lvAddressList);
        // The handler field is set during construction, before onCreate, so the adapter gets a
        // non-null handler here.
        sendedAdapter = new AdminSendedExpressAdapter(this, handler);

        iconView = (ImageView) findViewById(R.id.imgSendType);
        titleText = (TextView) findViewById(R.id.tvSendType);
        receiveTab = (RelativeLayout) findViewById(R.id.btnReceive);
        orderTab = (RelativeLayout) findViewById(R.id.btnIdentify);
        emptyLayout = (FrameLayout) findViewById(R.id.listview_empty);
        countText = (TextView) findViewById(R.id.tvCount);
        // count is zero at this point because onCreate resets it just before calling initViews.
        countText.setText(String.valueOf(count));

        setupViews();

        listView.setOnItemClickListener(new SendItemClickListener(this));
    }

    final void loadOrders(String expressNo, String confirmCode) {
        // Shows the dialog only when it exists and is not already showing.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The thread takes confirmCode before expressNo, the reverse of this method's parameter
        // order.
        CancelSendThread cancelSendThread = new CancelSendThread(this, confirmCode,
                expressNo);
        cancelSendThread.start();
    }

    Handler handler = new SendActivityHandler(this);

    /**
     * Resets count on each call, then counts items whose expStatus is A or B; StringUtils.equals
     * returns false for null, so items without a status are not counted. For statuses A, C, B the
     * counter shows 2. The adapter is then given both lists, reattached to the list view and told
     * to redraw.
     */
    final void refreshCount() {
        count = 0;
        for (int i = 0; i < expresses.size(); i++) {
            OutExpress express = expresses.get(i);
            if (StringUtils.equals("A", express.expStatus)
                    || StringUtils.equals("B", express.expStatus)) {
                count++;
            }
        }
        countText.setText(String.valueOf(count));
        sendedAdapter.setExpress(expresses);
        sendedAdapter.setOrders(orders);
        listView.setAdapter(sendedAdapter);
        sendedAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
        iconView.setImageResource(R.drawable.identify);
        titleText.setTextColor(getResources().getColor(R.color.text_red));

        orderTab.setOnClickListener(new SendIdentifyListener(this));

        receiveTab.setOnClickListener(new SendInExpressListener(this));
        // The empty-list placeholder starts out visible.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    final void fetchExpresses() {
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        LoadOutExpressThread loadOutExp = new LoadOutExpressThread(this);
        loadOutExp.start();
    }

    /**
     * Reads customerId from the customer object in the stored userInfo JSON; on a parse error or
     * missing key it prints the trace and leaves customerId unchanged.
     */
    final void loadCustomerId() {
        String userInfoJson = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userInfoObj = new JSONObject(userInfoJson);
            JSONObject customerObj = userInfoObj.getJSONObject("customer");
            customerId = customerObj.getString("customerId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_send);
        count = 0;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back from another screen refreshes the list.
        fetchExpresses();
    }

}
