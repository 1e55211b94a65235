/*
 * Handles a tap on the option tracked by unionSelected and payMethodIcon4 in
 * PaymentConfirmActivity, marking it for PaySubmitListener. When tempAmount covers orderAmount, it
 * clears balance and hides the password row too. Otherwise the balance choice stays as it was and
 * only methods 2, 3, 5 and 6 are cleared.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

import com.welmezo.android.sdy.R;

class SelectMethodEListener implements View.OnClickListener{
    final PaymentConfirmActivity activity;

    SelectMethodEListener(PaymentConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Covering case: union becomes the only set flag, and PaySubmitListener sends it to
        // payByUnion.
        if(activity.tempAmount >= activity.orderAmount) {
            activity.payMethodIcon1.setImageResource(R.drawable.pay_method_unselected);
            activity.balanceSelected = false;
            activity.pwdInputLayout.setVisibility(View.GONE);
            activity.weixinSelected = false;
            activity.cardSelected = false;
            activity.unionSelected = true;
            activity.otherSelected = false;
            activity.walletSelected = false;
            activity.payMethodIcon2.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon3.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon4.setImageResource(R.drawable.pay_method_selected);
            activity.payMethodIcon5.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon6.setImageResource(R.drawable.pay_method_unselected);
        } else {
            // Short case: balance keeps its state. Because unionSelected fails PaySubmitListener's
            // first branch, balance plus union still ends in payByUnion.
            activity.weixinSelected = false;
            activity.cardSelected = false;
            activity.unionSelected = true;
            activity.otherSelected = false;
            activity.walletSelected = false;
            activity.payMethodIcon2.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon3.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon4.setImageResource(R.drawable.pay_method_selected);
            activity.payMethodIcon5.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon6.setImageResource(R.drawable.pay_method_unselected);
        }
    }
}
