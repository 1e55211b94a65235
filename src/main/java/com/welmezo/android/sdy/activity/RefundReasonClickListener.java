/*
 * Shows a themed list dialog of the activity's refund reasons. Picking one is handled by
 * RefundReasonSelectListener, which stores the choice on the activity.
 */
package com.welmezo.android.sdy.activity;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;

import com.welmezo.android.sdy.R;

/** 选择退款理由 */
class RefundReasonClickListener implements OnClickListener {

    final TakeawayRefundActivity activity;
    
    RefundReasonClickListener(TakeawayRefundActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogStyle));
        builder.setTitle("请选择理由");
        // The items follow the order of reasons, so the index passed on selection points into that
        // same array.
        builder.setItems(activity.reasons, new RefundReasonSelectListener(this));
        builder.show();
    }


}
