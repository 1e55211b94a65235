/*
 * Finishes the payment web view activity it was built with when its close view is clicked.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class Bill99CloseClickListener implements android.view.View.OnClickListener {
    final Bill99ViewActivity activity;

    Bill99CloseClickListener(Bill99ViewActivity bill99viewactivity) {
        activity = bill99viewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
