/*
 * Hub screen for identifying an express item: the admin can pick a delivery type, scan a QR code,
 * or enter an order id and code. Results from launched screens come back through onActivityResult,
 * told apart by the three request codes, and only a result code of 200 is acted on. Scanned and
 * typed data both end in queryExpress, which starts ConfirmSendExpThread; the shared
 * IdentifyHandler is built with this activity. The send and self-pickup rows get their own
 * listeners in setupViews.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminExpressIdentifyActivity extends BaseActivity {

    private static final int REQUEST_SELECT_TYPE = 1000;
    private static final int REQUEST_MANUAL_INPUT = 1001;
    private static final int REQUEST_QR_SCAN = 1002;

    /**
     * Result code the launched screens must return; for the three known request codes, any other
     * code is ignored.
     */
    private static final int RESULT_OK_CODE = 200;

    private TextView typeText;
    private RelativeLayout typeLayout;
    private RelativeLayout forwardLayout;
    private RelativeLayout scanLayout;

    private ImageView iconView;
    private TextView titleText;

    private RelativeLayout sendLayout;
    private RelativeLayout selfPickupLayout;

    String expressType;
    String customerId;

    Handler handler = new IdentifyHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_SELECT_TYPE == requestCode) {
            if (RESULT_OK_CODE == resultCode) {
                expressType = data.getExtras().getString("type");
                // Only "A" shows the door-delivery label; any other value, including null, shows
                // the customer self-pickup label.
                if (StringUtils.equals("A", expressType)) {
                    typeText.setText("上门派件");
                } else {
                    typeText.setText("客户自取");
                }
            }
        } else if (REQUEST_QR_SCAN == requestCode) {
            if (RESULT_OK_CODE == resultCode) {
                String result = data.getExtras().getString("data");
                Log.e("QRCODE", result);

                // Scanned content: confirmCode|confirmCust|expressNo
                String[] segments = result.split("\\|");

                // The pipe is escaped because split takes a regex. "C1|K7|SF100" gives three
                // segments, so queryExpress gets expressNo SF100, confirmCode C1 and confirmCust
                // K7. split drops trailing empty strings, so "C1|K7|" gives two segments and is
                // rejected with a toast.
                if (3 != segments.length) {
                    Toast.makeText(this, "您扫描的二维码不是正确的取件二维码", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    queryExpress(segments[2], segments[0], segments[1]);
                }

            }
        } else if (REQUEST_MANUAL_INPUT == requestCode) {
            if (RESULT_OK_CODE == resultCode) {
                String orderId = data.getExtras().getString("orderid");
                String code = data.getExtras().getString("code");
                // Manual entry carries no express number, so an empty string is passed; the typed
                // order id goes in as confirmCode and the code as confirmCust.
                queryExpress("", orderId, code);
            }
        } else {
            // super is reached only for request codes this class does not handle.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViews() {
        // Default type used until the type picker returns a choice.
        expressType = "A";

        typeText = (TextView) findViewById(R.id.tvExpressType);
        typeText.setText("客户自取");

        typeLayout = (RelativeLayout) findViewById(R.id.btnExpressType);
        forwardLayout = (RelativeLayout) findViewById(R.id.btnScan);
        scanLayout = (RelativeLayout) findViewById(R.id.btnExpressTwoCode);
        ImageView close = (ImageView) findViewById(R.id.imgExpressCancel);

        close.setOnClickListener(new CloseClickListener6(this));
        typeLayout.setOnClickListener(new OpenDeliverTypeListener(this));
        forwardLayout.setOnClickListener(new ScanCodeClickListener(this));
        scanLayout.setOnClickListener(new InputInfoClickListener(this));

        iconView = (ImageView) findViewById(R.id.imgType);
        titleText = (TextView) findViewById(R.id.tvType);

        sendLayout = (RelativeLayout) findViewById(R.id.btnSend);
        selfPickupLayout = (RelativeLayout) findViewById(R.id.btnReceive);

        setupViews();
    }

    private void queryExpress(String expressNo, String confirmCode,
            String confirmCust) {
        // The thread takes confirmCode and confirmCust first and expressNo last, the reverse of
        // this method's parameter order.
        ConfirmSendExpThread confirmSendExpThread = new ConfirmSendExpThread(
                this, confirmCode, confirmCust, expressNo);
        confirmSendExpThread.start();
    }

    private void setupViews() {
        iconView.setImageResource(R.drawable.send);
        titleText.setTextColor(getResources().getColor(R.color.text_red));

        selfPickupLayout.setOnClickListener(new OpenInExpressClickListener(this));

        sendLayout.setOnClickListener(new OpenExpressSendClickListener(this));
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
        setContentView(R.layout.activity_express_identify);

        initViews();
    }

}
