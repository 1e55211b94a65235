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
        activity.repairNote = activity.priceInput.getEditableText().toString();
        activity.extraNote = activity.confirmPriceInput.getEditableText().toString();
        if(!org.apache.commons.lang3.StringUtils.isNotEmpty(activity.repairNote) || !org.apache.commons.lang3.StringUtils.isNotEmpty(activity.extraNote)) {
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.pendingFlag = Integer.parseInt(activity.repairNote);
            activity.pendingCount = Integer.parseInt(activity.extraNote);
        } catch(NumberFormatException e) {
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
            return;
        }
        if(activity.pendingFlag < 0 || activity.pendingCount < 0)
            Toast.makeText(activity, "请输入正确的费用", Toast.LENGTH_SHORT).show();
        else
            activity.requestGoodsInfo();
    }
}
