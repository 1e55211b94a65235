/*
 * On confirm, takes the goods code of the first checked row and opens the fix-price screen with
 * the work order and that code. checkedStates runs in parallel with goodsList by index. A null or
 * empty state array makes the click do nothing, and an array with no checked row shows a toast.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Goods;

class ProductSelectConfirmClickListener implements android.view.View.OnClickListener {
    final AdminRepairProductSelectActivity activity;

    ProductSelectConfirmClickListener(AdminRepairProductSelectActivity adminrepairproductselectactivity) {
        activity = adminrepairproductselectactivity;
    }

    @Override
    public void onClick(View view) {
        if(activity.checkedStates != null && activity.checkedStates.length > 0) {
            // Take the first checked item as the selected fee item
            boolean flag = false;
            // ProductSelectItemClickListener checks one row at a time, so the first checked row is
            // normally the only one.
            for(int i = 0; i < activity.checkedStates.length; i++)
                if(activity.checkedStates[i]) {
                    // The chosen code is kept in activity.keyword and then sent as the "goodsCode"
                    // extra.
                    activity.keyword = ((Goods)activity.goodsList.get(i)).goodsCode;
                    flag = true;
                    break;
                }

            if(flag) {
                Intent intent = new Intent(activity, AdminRepairFixPriceActivity.class);
                intent.putExtra("workOrder", activity.workOrder);
                intent.putExtra("goodsCode", activity.keyword);
                activity.startActivity(intent);
            }
            else {
                Toast.makeText(activity, "请先选择一个收费项目", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
