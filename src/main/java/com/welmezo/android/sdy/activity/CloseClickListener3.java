/*
 * Click listener that closes the takeaway confirm screen by finishing its activity.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final TakeawayConfirmActivity activity;

    CloseClickListener3(final TakeawayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
