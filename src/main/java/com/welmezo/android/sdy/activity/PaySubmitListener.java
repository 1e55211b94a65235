/*
 * Checks the submit tap on PaymentConfirmActivity and dispatches to one of its payBy methods,
 * using the selection flags set by the balance and SelectMethod listeners.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class PaySubmitListener implements View.OnClickListener{
    final PaymentConfirmActivity activity;

    PaySubmitListener(PaymentConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When balance is chosen and the password row is in use, the typed text is stored in
        // pendingCode before dispatch; an empty entry stops here with a toast.
        if(activity.balanceSelected && activity.pwdInputShown) {
            activity.pendingCode = activity.pwdInput.getEditableText().toString();
            if(StringUtils.isEmpty(activity.pendingCode)) {
                Toast.makeText(activity, "您选择了余额支付且未设置免密支付,请先输入支付密码 ", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Branch order decides combined flags: balance or card without weixin or union goes to
        // payByBalance, then weixin, union and other are tried in that order. Wallet only shows a
        // coming-soon toast, and no flag at all asks the user to choose.
        if(!activity.weixinSelected && (activity.balanceSelected || activity.cardSelected) && !activity.unionSelected) {
            activity.payByBalance();
        } else if(activity.weixinSelected) {
            activity.payByWeixin();
        } else if(activity.unionSelected) {
            activity.payByUnion();
        } else if(activity.otherSelected) {
            activity.payByBill();
        } else if(activity.walletSelected) {
            Toast.makeText(activity, "即将开放，敬请期待", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "请先选择一种支付方式 ", Toast.LENGTH_SHORT).show();
        }
    }
}
