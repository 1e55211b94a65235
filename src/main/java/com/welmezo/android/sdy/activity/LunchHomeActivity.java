/*
 * Shows a list of lunch areas, each picked by index from two fixed tables of titles and images.
 * initViews starts a background load. loadAddresses turns selectedIds, which must be set
 * beforehand, into LunchArea rows and attaches the adapter and click listener.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

import java.util.ArrayList;

public class LunchHomeActivity extends BaseActivity {
    Context context;
    private ListView addressList;
    ArrayList<LunchArea> addressItems = new ArrayList<LunchArea>();
    /**
     * imageResIds and addressTitles are parallel tables of ten entries each, indexed by the same
     * area number.
     */
    private Integer[] imageResIds = { R.drawable.lunchgoods1, R.drawable.lunchgoods2, R.drawable.lunchgoods3
        , R.drawable.lunchgoods4, R.drawable.lunchgoods5, R.drawable.lunchgoods6
        , R.drawable.lunchgoods7, R.drawable.lunchgoods8, R.drawable.lunchgoods9
        , R.drawable.lunch_goods_home, };
    String[] selectedIds;
    String[] addressCodes;
    private String[] addressTitles = new String[] {
            "金枫城市设计产业园"
            , "木渎中小企业发展中心"
            , "金枫广告产业园"
            , "中国苏州创业园"
            , "金狮大厦"
            , "金河国际大厦"
            , "苏州高新广场"
            , "苏州人才广场"
            , "博济科技创新园"
            , "华夏五金城"
    };

    Handler handler = new LunchHomeHandler(this);

    private void initViews() {
        fetchAddresses();
        addressList = (ListView) findViewById(R.id.addresslist);
        ImageView backButton = (ImageView) findViewById(R.id.headerbacklayout);
        backButton.setOnClickListener(new LunchHomeBackListener(this));
    }

    public void loadAddresses(){
        LunchHomeActivity$LunchAddrAdapter adapter = new LunchHomeActivity$LunchAddrAdapter(this);
        int i;
        // Each id is an index into both tables: for example, "2" picks the third title and
        // lunchgoods3. Items are appended to addressItems without clearing it first.
        for (i=0;i<selectedIds.length;i++){
            int id = Integer.parseInt(selectedIds[i]);
            addressItems.add(new LunchArea(this, addressTitles[id], imageResIds[id]));
        }
        // The adapter is attached after the loop, so its first count already includes every area.
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(new LunchAreaClickListener(this));
    }

    public void fetchAddresses() {
        new Thread(new AppUrlLoadThread(this)).start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lunch_home);
        context = this;
        initViews();
    }
}
