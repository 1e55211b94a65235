/*
 * Opens the bill query screen from the lunch product page, passing the string extra type with
 * value C and using the activity's context field as the source.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class LunchProductBillQueryClickListener implements View.OnClickListener {

    final LunchProductActivity activity;

    LunchProductBillQueryClickListener(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BillQueryActivity.class);
        intent.putExtra("type", "C");
        activity.startActivity(intent);
    }
}
