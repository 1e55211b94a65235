/*
 * When the user accepts the located address, resets the seller list's search, category and paging,
 * shows the address, and reloads merchants for that location.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.SdyApplication;

/** 定位确认监听器 */
class LocationConfirmListener implements DialogInterface.OnClickListener {

    final SellerActivityHandler owner;
    
    LocationConfirmListener(SellerActivityHandler owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //查看附近的位置，设置为0
        owner.activity.tabIndex = 3;
        owner.activity.selectedCategory = 0;
        owner.activity.searchInput.setText("");
        owner.activity.loading = true;
        owner.activity.communityNameView.setText(owner.activity.location.getAddrStr());//地址
        // Paging restarts at the first page, and noMoreData is reset so further pages can load
        // again.
        owner.activity.pageSize = 1;
        owner.activity.noMoreData = false;
        // Old results and the application cache are cleared before the reload, so merchants from
        // the previous area are not mixed in.
        owner.activity.allMerchants.clear();
        SdyApplication.cache.clear();
        TakeawaySellerActivity.loadMerchantsInBackground(owner.activity, owner.activity.selectedCategory,"");
    }

}
