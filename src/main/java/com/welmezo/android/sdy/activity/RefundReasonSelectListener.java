/*
 * Records a chosen refund reason by putting its text into remarkEdit and its index into
 * reasonIndex, which RefundSubmitThread later uses for the memo.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

/** 退款理由选中监听器 */
class RefundReasonSelectListener implements DialogInterface.OnClickListener {

    final RefundReasonClickListener owner;
    
    RefundReasonSelectListener(RefundReasonClickListener owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which!=DialogInterface.BUTTON_POSITIVE){
            owner.activity.remarkEdit.setText(owner.activity.reasons[which]);
            owner.activity.reasonIndex = which;
        }
    }


}
