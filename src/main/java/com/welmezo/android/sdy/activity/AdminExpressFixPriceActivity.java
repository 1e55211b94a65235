/*
 * Shows the details of an outgoing express item passed in through the launching intent, lets an
 * admin enter a price, and hands submission to a newly started EmpOutExpThread. onCreate reads the
 * intent extras and the stored user info first, and only then does initViews fill the sender,
 * recipient and notice fields from them, so that order of calls matters. The click listeners, the
 * shared handler and the thread are each built with this activity and can reach its
 * package-visible fields, such as priceInput, workOrderId and expressInfo.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.OutExpress;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminExpressFixPriceActivity extends BaseActivity {

    OutExpress expressInfo;
    String workOrderId;
    EditText priceInput;
    private String customerName;
    String remark;
    private String userId;
    /**
     * Set to true as the first step of initViews.
     */
    boolean initialized;
    private String memo;
    ImageView identifyImage;

    private void initViews() {

        initialized = true;

        TextView tvSName = (TextView) findViewById(R.id.tvSName);
        TextView tvValSPhoneNo = (TextView) findViewById(R.id.tvValSPhoneNo);
        TextView tvValSAddress = (TextView) findViewById(R.id.tvSAddress);
        TextView tvRName = (TextView) findViewById(R.id.tvRName);
        TextView tvValRPhoneNo = (TextView) findViewById(R.id.tvValRPhoneNo);
        TextView tvRAddress = (TextView) findViewById(R.id.tvRAddress);
        TextView tvNotice = (TextView) findViewById(R.id.tvNotice);
        identifyImage = (ImageView) findViewById(R.id.imgIdentify);
        priceInput = (EditText) findViewById(R.id.etPrice);

        tvSName.setText(expressInfo.SName);
        tvValSPhoneNo.setText(expressInfo.SSmsNo);
        tvValSAddress.setText(expressInfo.SAddressLine);
        tvRName.setText(expressInfo.RName);
        tvValRPhoneNo.setText(expressInfo.RSmsNo);
        tvRAddress.setText(expressInfo.RAddressLine);
        tvNotice.setText(memo);

        RelativeLayout submitLayout = (RelativeLayout) findViewById(R.id.re_button);
        RelativeLayout priceLayout = (RelativeLayout) findViewById(R.id.linearLayout7);

        priceLayout.setOnClickListener(new CheckToggleListener(this));
        submitLayout.setOnClickListener(new FixPriceSubmitListener(this));

        ImageView close = (ImageView) findViewById(R.id.imgExpressCancel);

        close.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Each call builds and starts a new EmpOutExpThread with this activity, so two taps start two
     * of them.
     */
    final void submitFixPrice() {
        EmpOutExpThread outExpThread = new EmpOutExpThread(this);
        outExpThread.start();
    }

    /**
     * The decor view's window token is used, so the soft keyboard is dismissed whichever view
     * holds focus; if the input method service is unavailable, nothing happens.
     */
    final void hideKeyboard() {
        InputMethodManager inputMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMM != null) {
            inputMM.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
        }
    }

    /**
     * Created during construction, before onCreate runs, so it already exists when listeners or
     * threads post to it.
     */
    Handler handler = new FixPriceHandler(this);

    /**
     * Parses the JSON stored under the userInfo preference, taking customerName from its customer
     * object and userId from its user object. If the string is not valid JSON or a key is missing,
     * the stack trace is printed and any field not yet reached keeps its previous value, null on
     * first use.
     */
    final void readUserInfo() {
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userInfoJs = new JSONObject(userInfo);
            JSONObject customerJs = userInfoJs.getJSONObject("customer");
            customerName = customerJs.getString("customerName");
            JSONObject userObj = userInfoJs.getJSONObject("user");
            userId = userObj.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_detail);

        // All three values come from the launching intent's extras bundle; expressInfo must be set
        // before initViews reads its sender and recipient fields.
        expressInfo = (OutExpress) getIntent().getExtras().getSerializable("expressinfo");
        workOrderId = getIntent().getExtras().getString("workOrderId");
        memo = getIntent().getExtras().getString("woMemo");

        readUserInfo();
        initViews();
    }

}
