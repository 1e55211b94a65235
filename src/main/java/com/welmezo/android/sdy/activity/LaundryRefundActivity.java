/*
 * Shows a refund request form for an order. It relabels a shared detail layout, prefills the
 * reason box with a preset reason and wires the back, submit and reason-picker buttons. The order
 * id comes from the launching intent's orderid extra, and a background thread reloads the order
 * details on every resume. submitRefund starts a background submit thread, loadUserId reads the
 * user id from preferences, and describeGoods formats the loaded goods as text.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LaundryRefundActivity extends BaseActivity {

    TextView titleView;
    TextView subtitleView;
    TextView contactView;
    TextView timeView;
    TextView statusView;
    EditText reasonInput;
    /**
     * Preset reasons. selectedReason indexes this array and starts at 0, so the input opens with
     * the first reason.
     */
    String[] refundReasons = new String[]{
            "需要重新选择衣物",
            "等不到上门收件",
            "其他"
    };

    String orderId;
    String userId;
    Order order;
    Merchant merchant;
    ArrayList<Goods> goodsList = new ArrayList<Goods>();
    ArrayList<OrderGoodsBeanList> orderGoodsList = new ArrayList<OrderGoodsBeanList>();
    int selectedReason = 0;

    Handler handler = new LaundryRefundHandler(this);

    /**
     * Pairs goodsList and orderGoodsList by index, so both must be filled in the same order and
     * orderGoodsList must be at least as long. Example: one entry named Shirt with totalPrice 10
     * and goodsCount 2 gives Shirt ￥10 x 2 followed by a newline.
     */
    final String describeGoods(){
        StringBuilder desc = new StringBuilder();
        int i;
        for (i=0;i<goodsList.size();i++){
            desc.append(goodsList.get(i).goodsName)
                .append(" ￥")
                .append(orderGoodsList.get(i).orderGoods.totalPrice)
                .append(" x ")
                .append(orderGoodsList.get(i).orderGoods.goodsCount)
                .append("\n");
        }
        return desc.toString();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.laundryserviceaddress);
        subtitleView = (TextView) findViewById(R.id.laundryservicedetail);
        contactView = (TextView) findViewById(R.id.laundryservicecontact);
        timeView = (TextView) findViewById(R.id.laundryservicetime);
        reasonInput = (EditText) findViewById(R.id.laundryrefundreasoninput);

        TextView title = (TextView) findViewById(R.id.headertitleview);
        TextView buttonlabel = (TextView) findViewById(R.id.laundryrefundsubmitlabel);
        TextView nav = (TextView) findViewById(R.id.servicerefundnavtitle);
        // The service-detail layout is relabelled here for the refund flow.
        title.setText("申请退款");
        buttonlabel.setText("申请退款");
        nav.setText("退款理由");

        statusView = (TextView) findViewById(R.id.laundryservicestatus);

        reasonInput.setText(refundReasons[selectedReason]);

        RelativeLayout submitbtn = (RelativeLayout) findViewById(R.id.laundryrefundsubmit);
        ImageView backbtn = (ImageView) findViewById(R.id.headerbacklayout);
        backbtn.setOnClickListener(new RefundFinishListener(this));
        submitbtn.setOnClickListener(new RefundSubmitListener(this));
        ImageView clickBtn = (ImageView) findViewById(R.id.selectrefundreason);
        clickBtn.setOnClickListener(new RefundReasonClickListener2(this));
    }
    private void fetchOrder(){
        new OrderInfoLoadThread(this).start();
    }

    final void submitRefund(){
        new RefundSubmitThread2(this).start();
    }

    final void loadUserId(){
        // Expects the userInfo preference to hold JSON with a user object containing userId. On a
        // parse error the stack trace is printed and userId keeps its previous value.
        String userinfo = PreferenceUtil.getString(this, "userInfo");
        try{
            JSONObject resp = new JSONObject(userinfo);
            JSONObject userObj = resp.getJSONObject("user");
            userId=userObj.getString("userId");
        } catch(JSONException ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_laundry_service_detail);
        // getExtras() is used directly, so the launching intent must carry extras that include
        // orderid.
        orderId=getIntent().getExtras().getString("orderid");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the order each time the screen returns to the foreground.
        fetchOrder();
    }

}
