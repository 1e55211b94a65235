/*
 * Hides the soft keyboard and then closes the fix-price screen when the close view is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FixPriceCloseClickListener implements android.view.View.OnClickListener {
    final AdminRepairFixPriceActivity activity;

    FixPriceCloseClickListener(AdminRepairFixPriceActivity adminrepairfixpriceactivity) {
        activity = adminrepairfixpriceactivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.finish();
    }
}
