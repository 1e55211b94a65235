/*
 * Handles row clicks in the product list by rewriting checkedStates and redrawing the rows.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.AdapterView;

class ProductSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AdminRepairProductSelectActivity activity;

    ProductSelectItemClickListener(AdminRepairProductSelectActivity adminrepairproductselectactivity) {
        activity = adminrepairproductselectactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Single choice: only the clicked row stays checked
        for(int j = 0; j < activity.checkedStates.length; j++)
            activity.checkedStates[j] = j == i;

        // The adapter gets the array and is then notified, because changing the array alone does
        // not redraw the rows.
        activity.adapter.setStateDataSource(activity.checkedStates);
        activity.adapter.notifyDataSetChanged();
    }
}
