/*
 * Handles a tap on the balance payment option of PaymentConfirmActivity by writing the selection
 * flags and icons that PaySubmitListener later reads. When tempAmount covers orderAmount, balance
 * becomes the only selected method and all others are cleared. Otherwise each tap toggles balance
 * on or off and leaves the other methods alone, so balance can be combined with one chosen through
 * the SelectMethod listeners.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.R;

class BalanceToggleListener implements View.OnClickListener{
    final PaymentConfirmActivity activity;

    BalanceToggleListener(PaymentConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Covering case, for example tempAmount 50 against orderAmount 30: balance alone can pay,
        // so the five other flags and icons 2 to 6 are reset.
        if(activity.tempAmount >= activity.orderAmount) {
            activity.payMethodIcon1.setImageResource(R.drawable.pay_method_selected);
            activity.balanceSelected = true;
            activity.weixinSelected = false;
            activity.cardSelected = false;
            activity.unionSelected = false;
            activity.otherSelected = false;
            activity.walletSelected = false;
            activity.payMethodIcon2.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon3.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon4.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon5.setImageResource(R.drawable.pay_method_unselected);
            activity.payMethodIcon6.setImageResource(R.drawable.pay_method_unselected);
            // The password row appears only when pwdInputShown is set; otherwise its visibility is
            // left unchanged.
            if(activity.pwdInputShown) {
                activity.pwdInputLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Short case, for example 20 against 30: the flag flips on each tap and no other
            // method is touched, so the toast tells the user to pick a second method for the rest.
            activity.balanceSelected = !activity.balanceSelected;
            if(activity.balanceSelected) {
                activity.payMethodIcon1.setImageResource(R.drawable.pay_method_selected);
                Toast.makeText(activity, "余额不足,剩余部分请选择其他方式进行支付 ", Toast.LENGTH_SHORT).show();
                if(activity.pwdInputShown) {
                    activity.pwdInputLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.payMethodIcon1.setImageResource(R.drawable.pay_method_unselected);
                // Deselecting hides the password row whether or not pwdInputShown is set.
                activity.pwdInputLayout.setVisibility(View.GONE);
            }
        }
    }
}
