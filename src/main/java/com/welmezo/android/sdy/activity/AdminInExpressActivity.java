/*
 * Shows incoming express items in a pull-to-refresh list backed by the expresses list and
 * AdminInExpressAdapter. Loading is done by ExpressListThread, which is built with this activity;
 * the shared InExpressHandler is built the same way. onResume resets page to 1 and clears the list
 * before each load, and refreshList pushes the current list into the adapter. The tab rows, the
 * close icon and the collection-code button each get a listener built with this activity.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AdminInExpressAdapter;
import com.welmezo.android.sdy.common.InExpress;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminInExpressActivity extends BaseActivity {

    public static final String INBOUND_CODE = "C000011";

    private final int REQUEST_CODE = 2001;

    private ImageView iconView;
    private TextView titleText;
    private ImageView refreshIcon;

    private RelativeLayout backLayout;
    private RelativeLayout filterLayout;

    PullToRefreshListView listContainer;
    private ListView listView;
    private AdminInExpressAdapter adapter;

    ArrayList<InExpress> expresses = new ArrayList<InExpress>();
    String customerId;
    /**
     * Page counter, reset to 1 on each resume.
     */
    int page = 1;

    private void initViews() {
        ImageView btnExpressInCollCode = (ImageView) findViewById(R.id.btnExpressInCollCode);

        btnExpressInCollCode
                .setOnClickListener(new InExpressCollectionListener(this));

        iconView = (ImageView) findViewById(R.id.imgReceiveType);
        titleText = (TextView) findViewById(R.id.tvReceiveType);
        refreshIcon = (ImageView) findViewById(R.id.imgExpressCancel);
        backLayout = (RelativeLayout) findViewById(R.id.btnSend);
        filterLayout = (RelativeLayout) findViewById(R.id.btnIdentify);

        setupViews();

        listContainer = (PullToRefreshListView) findViewById(R.id.lvAddressList);
        // Only a pull at the bottom of the list fires the refresh listener.
        listContainer.setMode(Mode.PULL_FROM_END);
        listContainer
                .setOnRefreshListener(new InExpressRefreshListener(this));
        // The library wraps a plain ListView; the context menu and the adapter are attached to
        // that inner view, not to the wrapper.
        listView = listContainer.getRefreshableView();
        registerForContextMenu(listView);
        adapter = new AdminInExpressAdapter(this);
        listView.setAdapter(adapter);
    }

    private void setupViews() {
        iconView.setImageResource(R.drawable.import_icon);
        titleText.setTextColor(getResources().getColor(R.color.text_red));
        refreshIcon
                .setOnClickListener(new InExpressCloseListener(this));

        filterLayout
                .setOnClickListener(new InExpressIdentifyListener(this));

        backLayout.setOnClickListener(new InExpressSendListener(this));
    }

    Handler handler = new InExpressHandler(this);

    /**
     * Hands the current list to the adapter and asks it to redraw; as with any adapter change,
     * this must run on the UI thread.
     */
    final void refreshList() {
        adapter.setExpress(expresses);
        adapter.notifyDataSetChanged();
    }

    final void loadExpresses() {
        ExpressListThread expressListThread = new ExpressListThread(this);
        expressListThread.start();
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
        setContentView(R.layout.activity_express_in);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting the page and clearing the list before loading keeps items from an earlier
        // visit from showing twice.
        page = 1;
        expresses.clear();
        loadExpresses();
    }
}
