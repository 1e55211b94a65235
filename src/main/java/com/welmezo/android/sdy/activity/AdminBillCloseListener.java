/*
 * Closes the bill screen it was built with by finishing that activity when the bound view is
 * clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/** 关闭账单页面监听器 */
class AdminBillCloseListener implements OnClickListener {

    final AdminBillActivity activity;
    
    AdminBillCloseListener(AdminBillActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
