/*
 * Opens SelectAddressActivity for a result, so AddRepairRequestActivity receives the outcome in
 * onActivityResult under request code 1000.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SelectAddressClickListener3 implements View.OnClickListener {

    final AddRepairRequestActivity activity;

    SelectAddressClickListener3(AddRepairRequestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity, SelectAddressActivity.class);
        activity.startActivityForResult(i, 1000);// activity为当前Activity
    }

}
