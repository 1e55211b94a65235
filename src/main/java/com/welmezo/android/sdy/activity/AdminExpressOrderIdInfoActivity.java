/*
 * Collects a tower and house for an express order id, using the estate's tower and house data.
 * onResume starts LoadEstateEmpThread when no workcomm preference is stored; otherwise it reads
 * the stored estate data and sends message 10053 or 10054 to the shared OrderIdInfoHandler.
 * parseTowers turns estate JSON into the parallel towers and towerNames lists. A tower index
 * returned through onActivityResult starts HouseExpInThread, and loadHouses and loadTowers start
 * their own threads. The tower and house rows start out unclickable.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.ExpressCompany;
import com.welmezo.android.sdy.common.Tower;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminExpressOrderIdInfoActivity extends BaseActivity {

    EditText firstInput;
    EditText secondInput;
    TextView labelText;
    RelativeLayout towerLayout;
    RelativeLayout houseLayout;

    ExpressCompany company;
    String orderId;

    /**
     * Both indexes are set to -1 in initViews, before any tower or house has been chosen.
     */
    int towerIndex;
    int houseIndex;
    String[] houseNames;

    JSONObject workCommJson;

    String commCode;
    String commName;
    List<Tower> towers = new ArrayList<Tower>();
    List<String> towerNames = new ArrayList<String>();
    String estateName;
    JSONArray towerArray;
    String customerId;
    String estateCode;

    boolean loaded;

    private final int REQUEST_SELECT = 1000;

    private void initViews() {
        towerIndex = -1;
        houseIndex = -1;
        loaded = false;

        firstInput = (EditText) findViewById(R.id.et1);
        secondInput = (EditText) findViewById(R.id.et2);

        TextView orderIdText = (TextView) findViewById(R.id.tvCompanyName);
        orderIdText.setText(orderId);
        labelText = (TextView) findViewById(R.id.textView4);

        towerLayout = (RelativeLayout) findViewById(R.id.towerLineraLayout);
        houseLayout = (RelativeLayout) findViewById(R.id.houseLineraLayout);

        towerLayout.setOnClickListener(new ShowChoiceDialogListener(this));

        houseLayout.setOnClickListener(new HouseDialogListener(this));
        // setOnClickListener makes a view clickable, so the disabling must come after it; until
        // something re-enables them, the rows ignore taps even though they hold listeners.
        towerLayout.setClickable(false);
        houseLayout.setClickable(false);

        ImageView submit = (ImageView) findViewById(R.id.imgSubmit);
        submit.setOnClickListener(new InfoSubmitListener(this));
        ImageView close = (ImageView) findViewById(R.id.imgExpressCancel);
        close.setOnClickListener(new InfoCloseListener(this));
    }

    private void selectTower(int selectIdx) {
        // Starts HouseExpInThread with the index returned from the selection screen.
        HouseExpInThread outExpThread = new HouseExpInThread(
                this, selectIdx);
        outExpThread.start();
    }

    final void loadHouses(String towerNo) {
        LoadHousesThread houseThread = new LoadHousesThread(this,
                towerNo);
        houseThread.start();
    }

    /**
     * Each key of estateEmp is a tower number, and its value is a JSON array of houses that Gson
     * deserializes with the type from HouseListTypeToken. Both lists are cleared first, so a
     * repeat call replaces rather than appends, and entry i of towerNames always names
     * towers.get(i). For {"1":[...],"2":[...]} the lists end with two towers named 1 and 2. A
     * value that is not an array makes getJSONArray throw, and the exception passes to the caller.
     */
    final void parseTowers(JSONObject estateEmp) throws JSONException {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        towerNames.clear();
        towers.clear();
        Type houseType = new HouseListTypeToken(this).getType();
        for (Iterator<?> iterator = estateEmp.keys(); iterator.hasNext();) {
            Tower tower = new Tower();
            tower.towerNo = iterator.next().toString();
            String houseJson = estateEmp.getJSONArray(tower.towerNo)
                    .toString();
            tower.houses = (List) gson.fromJson(houseJson, houseType);
            towers.add(tower);
            towerNames.add(tower.towerNo);
        }
    }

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

    private void loadEstates() {
        LoadEstateEmpThread estateEmpThread = new LoadEstateEmpThread(this);
        estateEmpThread.start();
    }

    final void loadTowers() {
        LoadHouseMembersThread houseThread = new LoadHouseMembersThread(this);
        houseThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 for the selection request starts a lookup; super is called in every
        // case.
        if (REQUEST_SELECT == requestCode && 100 == resultCode) {
            int selectIdx = data.getExtras().getInt("selectIdx");
            selectTower(selectIdx);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_orderid_info);
        SdyApplication.getInstance().addActivity(this);
        company = (ExpressCompany) getIntent().getExtras().getSerializable(
                "company");
        orderId = getIntent().getExtras().getString("orderid");

        initViews();
    }

    Handler handler = new OrderIdInfoHandler(this);

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen re-reads the stored estate data.
        String workComm = PreferenceUtil.getString(this, "workcomm");
        // StringUtils.isEmpty treats null and empty alike, so a missing preference also leads to
        // loadEstates.
        if (StringUtils.isEmpty(workComm)) {
            loadEstates();
        } else {
            try {
                workCommJson = new JSONObject(workComm);
                // getJSONObject throws when estateEmp is absent, which lands in the catch block,
                // so then no message is sent at all.
                JSONObject estateEmp = workCommJson.getJSONObject("estateEmp");

                // An empty estateEmp object sends 10054 instead of 10053 and leaves commName and
                // commCode as they were.
                if (null != estateEmp && 0 != estateEmp.length()) {
                    commName = workCommJson.getString("commName");
                    commCode = estateEmp.getString("commCode");
                    handler.sendEmptyMessage(10053);
                } else {
                    handler.sendEmptyMessage(10054);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
