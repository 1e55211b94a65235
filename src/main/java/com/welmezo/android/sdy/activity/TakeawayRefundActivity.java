/*
 * Screen for asking for a refund on an order or, when the intent's type is "E", a return of goods.
 * onCreate reads the order id and type from the intent extras, sets the labels and reason choices
 * for that type, and wires the buttons to their listeners. onResume starts a thread that loads the
 * order, and submitRefund starts another that sends the request. buildGoodsSummary and loadUserId
 * turn the shared fields and the stored user info into display text and the user id.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.common.Goods;
import com.welmezo.android.sdy.common.Merchant;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.common.OrderGoodsBeanList;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeawayRefundActivity extends BaseActivity {
    int[] textResIds = new int[]{R.string.bill_status_a, R.string.bill_status_d, R.string.bill_status_c, R.string.bill_status_b, R.string.bill_status_e};
    TextView merchantNameText;
    TextView orderStatusText;
    TextView refundAmountText;
    EditText remarkEdit;
    ArrayList<Goods> goodsList = new ArrayList<>();
    ArrayList<OrderGoodsBeanList> orderGoodsList = new ArrayList<>();
    String orderId;
    String type;
    String userId;
    Order order;
    Merchant merchant;
    /**
     * Single-entry default that initViews replaces with the full list for the screen's type.
     */
    String[] reasons = new String[]{"其他"};
    int reasonIndex = 0;
    Handler handler = new RefundActivityHandler(this);
    TextView reasonText;
    TextView goodsInfoText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_takeaway_refund);
        // Both extras are required: getExtras() returns null when the intent carries none, and
        // this call then throws.
        this.orderId = this.getIntent().getExtras().getString("orderid");
        this.type = this.getIntent().getExtras().getString("type");
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on creation, so returning to the screen fetches the
        // order again.
        this.loadOrder();
    }

    /**
     * Builds one line per ordered item, such as "name ￥12.00 x 2". goodsList and orderGoodsList
     * are read at the same index, so orderGoodsList must hold at least as many entries as
     * goodsList, in matching order.
     */
    final String buildGoodsSummary() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.goodsList.size(); i++) {
            stringBuilder.append(this.goodsList.get(i).goodsName).append(" ￥").append(this.orderGoodsList.get(i).orderGoods.totalPrice).append(" x ").append(this.orderGoodsList.get(i).orderGoods.goodsCount).append("\n");
        }
        return stringBuilder.toString();
    }

    private void initViews() {
        this.merchantNameText = (TextView) this.findViewById(R.id.detail);
        this.orderStatusText = (TextView) this.findViewById(R.id.date);
        this.goodsInfoText = (TextView) this.findViewById(R.id.money);
        this.refundAmountText = (TextView) this.findViewById(R.id.state);
        this.remarkEdit = (EditText) this.findViewById(R.id.editReason);
        TextView textView = (TextView) this.findViewById(R.id.apply_refund_text);
        TextView textView2 = (TextView) this.findViewById(R.id.refund_text);
        TextView textView3 = (TextView) this.findViewById(R.id.refund_reason_text);
        // StringUtils.equals is null-safe, so a missing type falls into the refund branch. The
        // reason list is chosen here together with the labels.
        if (org.apache.commons.lang3.StringUtils.equals("E", this.type)) {
            textView.setText("申请退货");
            textView2.setText("申请退货");
            textView3.setText("退货理由");
            this.reasons = new String[]{"等待时间太久", "不是想要的货物", "质量有问题", "其他"};
        } else {
            textView.setText("申请退款");
            textView2.setText("申请退款");
            textView3.setText("退款理由");
            this.reasons = new String[]{"等待时间太久", "不想买了", "其他地方有更便宜的", "其他"};
        }
        this.reasonText = (TextView) this.findViewById(R.id.goodsList);
        RelativeLayout relativeLayout=(RelativeLayout)this.findViewById(R.id.refund_btn);
        ((ImageView) this.findViewById(R.id.back_arrow)).setOnClickListener(new RefundCloseListener(this));
        relativeLayout.setOnClickListener(new RefundActionListener(this));
        ((ImageView) this.findViewById(R.id.imageView2)).setOnClickListener(new RefundReasonClickListener(this));
    }

    private void loadOrder() {
        new RefundOrderLoadThread(this).start();
    }

    final void submitRefund() {
        new RefundSubmitThread(this).start();
    }

    /**
     * Takes userId from the JSON stored under "userInfo" at user.userId. On a JSONException the
     * trace is printed and userId keeps its previous value.
     */
    final void loadUserId() {
        String string = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject jSONObject = new JSONObject(string).getJSONObject("user");
            this.userId = jSONObject.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
