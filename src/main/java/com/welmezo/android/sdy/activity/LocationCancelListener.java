/*
 * Negative-button handler for the location prompt. It does nothing, so the dialog just closes and
 * the current list is kept.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/** 定位取消监听器 */
class LocationCancelListener implements DialogInterface.OnClickListener {

    final SellerActivityHandler owner;
    
    LocationCancelListener(SellerActivityHandler owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
