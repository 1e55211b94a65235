/*
 * Validates the two fee fields on the fix-price screen and calls requestGoodsInfo only when both
 * hold whole numbers that are not negative. For example, "30" and "120" pass, while "", "12.5" or
 * "-1" all show the same error toast.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

class FixPriceSubmitClickListener implements android.view.View.OnClickListener {
    final AdminRepairFixPriceActivity activity;

    FixPriceSubmitClickListener(AdminRepairFixPriceActivity adminrepairfixpriceactivity) {
        activity = adminrepairfixpriceactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        // The raw texts are saved on the activity even when the checks below reject them.
        activity.laborFeeText = activity.priceInput.getEditableText().toString();
        activity.totalFeeText = activity.confirmPriceInput.getEditableText().toString();
        if(!org.apache.commons.lang3.StringUtils.isNotEmpty(activity.laborFeeText) || !org.apache.commons.lang3.StringUtils.isNotEmpty(activity.totalFeeText)) {
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // parseInt accepts only whole numbers in int range, so decimals and oversized values
            // take the same error path as text.
            activity.laborFee = Integer.parseInt(activity.laborFeeText);
            activity.totalFee = Integer.parseInt(activity.totalFeeText);
        } catch(NumberFormatException e) {
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
            return;
        }
        // Zero passes this check; only negative fees are rejected.
        if(activity.laborFee < 0 || activity.totalFee < 0)
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
        else
            activity.requestGoodsInfo();
    }
}
