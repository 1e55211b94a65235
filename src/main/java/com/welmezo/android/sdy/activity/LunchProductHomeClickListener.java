/*
 * Opens the lunch home screen and finishes this activity, so this page is removed from the back
 * stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class LunchProductHomeClickListener implements View.OnClickListener {

    final LunchProductActivity activity;

    LunchProductHomeClickListener(LunchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LunchHomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
