/*
 * Opens the bill query screen on click and passes the bill activity's merchant value to it as the
 * "merchant" extra.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/** 打开账单查询页面监听器 */
class AdminBillQueryClickListener implements OnClickListener {

    final AdminBillActivity activity;
    
    AdminBillQueryClickListener(AdminBillActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The intent is built from the bill activity, so the query screen starts from it and is
        // placed above it.
        Intent intent = new Intent(activity,AdminBillQueryActivity.class);
        intent.putExtra("merchant",activity.merchant);
        activity.startActivity(intent);
    }

}
