/*
 * On click, starts Baidu location tracking unless the client is already running. It routes results
 * to the seller activity's handler through the application object.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.welmezo.android.sdy.SdyApplication;

/** 开始定位监听器 */
class LocationStartListener implements OnClickListener {

    final TakeawaySellerActivity activity;
    
    LocationStartListener(TakeawaySellerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Skipped when the client is already started, so repeated taps neither reset the options
        // nor show another toast.
        if (!activity.locationClient.isStarted()) {
            ((SdyApplication) activity.getApplication()).locationHandler = activity.handler;
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // Requests repeat every 4000 ms while the client runs.
            option.setScanSpan(4000);//通过设置scanSpan大于1000ms发起的定位请求
            // The address is needed because the location prompt shows getAddrStr().
            option.setIsNeedAddress(true);
            activity.locationClient.setLocOption(option);
            activity.locationClient.start();
            Toast.makeText(activity, "正在定位……", Toast.LENGTH_SHORT).show();
        }
    }

}
