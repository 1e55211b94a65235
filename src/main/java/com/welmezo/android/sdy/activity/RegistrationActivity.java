/*
 * Collects an owner's registration details and posts them to "/noauth/register" through
 * ApiClient.request. The mobile number comes from the "userid" intent extra, with a default used
 * when it is missing. The community comes back from another screen as AdvCommunity JSON, for
 * request 200 with result 100. submitRegistration reports every outcome only through handler
 * messages 10001, 10002 and 10017, and never touches views. onCreate also registers this activity
 * with SdyApplication.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.common.AdvCommunity;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity {

    /**
     * Edit communities
     */
    private EditText communityEdit;

    /***
     * Edit tower
     */
    EditText towerEdit;

    /***
     * Edit house
     */
    EditText houseEdit;


    /**
     * Edit room
     */
    EditText roomEdit;


    /***
     * Customer name edit
     **/
    EditText customerNameEdit;

    /***
     * Nick name edit
     **/
    private EditText nickNameEdit;

    /**
     * submitRegistration sends customerName, towerNo and houseNo exactly as these fields stand, so
     * they must be set before it runs. Of the edit boxes, it reads only the nick name directly.
     */
    String customerName;

    String mobileNo;

    private int countdown;

    String appName = "sdy";

    String houseNo, towerNo;


    private String pendingCode;

    private TextView submitText;

    private static final int REQUEST_CODE = 1000;

    /**
     * Stays null until a community result arrives. submitRegistration reads its
     * addressdata.cityName and commCode, so a community must be chosen first.
     */
    AdvCommunity selectedCommunity;

    Handler handler = new RegistrationHandler(this);


    private void initViews() {
        submitText = (TextView) findViewById(R.id.submit_text);
        TextView clearIcon = (TextView) findViewById(R.id.reg_clear_icon);
        nickNameEdit = (EditText) findViewById(R.id.reg_customer_nickname);
        customerNameEdit = (EditText) findViewById(R.id.reg_customer_name);
        towerEdit = (EditText) findViewById(R.id.reg_customer_tower);
        communityEdit = (EditText) findViewById(R.id.reg_customer_community);
        communityEdit.setOnTouchListener(new CommunityTouchListener(this));
        houseEdit = (EditText) findViewById(R.id.reg_customer_house);
        roomEdit = (EditText) findViewById(R.id.reg_customer_room);
        clearIcon.setOnClickListener(new ClearClickListener(this));
        ImageView backIcon = (ImageView) findViewById(R.id.back_btn);
        backIcon.setOnClickListener(new RegistrationBackListener(this));
        RelativeLayout submitLayout = (RelativeLayout) findViewById(R.id.reg_submit_layout);
        submitLayout.setOnClickListener(new RegistrationSubmitListener(this));
    }


    final void submitRegistration() {
        try {
            // The request body holds mobileNo, customerName, city, commCode, towerNo, houseNo,
            // nickName and finishInd "Y".
            JSONObject submitObject = new JSONObject();
            submitObject.put("mobileNo", mobileNo);
            submitObject.put("customerName", customerName);
            submitObject.put("city", selectedCommunity.addressdata.cityName);
            submitObject.put("commCode", selectedCommunity.commCode);
            submitObject.put("towerNo", towerNo);
            submitObject.put("houseNo", houseNo);
            submitObject.put("nickName", nickNameEdit.getText().toString());
            submitObject.put("finishInd", "Y");
            String regResult = ApiClient.request("/noauth/register", submitObject.toString(), handler, false);
            // An empty reply or the literal reply "error" both lead to message 10001.
            if (StringUtils.isEmpty(regResult) || StringUtils.equals("error", regResult)) {
                handler.sendEmptyMessage(10001);
            } else {
                JSONObject returnObject = new JSONObject(regResult);
                String resultCode = returnObject.getString("errorCode");
                // Success requires errorCode to be exactly "00000000", which sends 10017. Any
                // other code sends 10002 with the server's errorMsg as msg.obj.
                if (!StringUtils.equals("00000000", resultCode)) {
                    Message msg = handler.obtainMessage();
                    msg.what = 10002;
                    msg.obj = returnObject.get("errorMsg");
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(10017);
                }
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks errorCode, also ends in message 10001.
            handler.sendEmptyMessage(10001);
        }
    }

    /**
     * Hide keyboard
     */
    final void hideKeyboard() {
        // Uses the window's decor view token, so the keyboard hides whichever field holds focus.
        // If the service is unavailable, nothing happens.
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            inputMgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // get result from activity
        if (200 == requestCode && 100 == resultCode) {
            // A new community clears the house and room fields but keeps the tower, and its
            // commName fills the community box.
            houseEdit.setText("");
            roomEdit.setText("");
            Gson gson = new Gson();
            String community = data.getExtras().getString("community");
            selectedCommunity = gson.fromJson(community, AdvCommunity.class);
            communityEdit.setText(selectedCommunity.commName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Adds this activity to the application-wide activity list kept by SdyApplication.
        SdyApplication.getInstance().addActivity(this);
        Bundle paramBundle = this.getIntent().getExtras();
        // Uses the "userid" extra when present, and falls back to the given default when it is
        // missing.
        mobileNo = paramBundle.getString("userid", "13800000000");
        initViews();
    }


}
