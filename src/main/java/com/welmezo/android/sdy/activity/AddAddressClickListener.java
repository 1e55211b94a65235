/*
 * Opens an address-creation screen whose type follows the activity's mode at the moment of the
 * click: sender mode opens AddAddressActivity, otherwise AddReceiveAddressActivity.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        AddAddressClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            Intent intent;
            // The mode is read on each click, so switching tabs changes which screen opens without
            // replacing this listener.
            if(activity.isSenderMode.booleanValue())
                intent = new Intent(activity, AddAddressActivity.class);
            else
                intent = new Intent(activity, AddReceiveAddressActivity.class);
            activity.startActivity(intent);
        }
    }
