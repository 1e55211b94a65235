/*
 * Closes ManageAddressActivity on click, so the user returns to the screen beneath it in the back
 * stack.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class FinishActivityClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        FinishActivityClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            activity.finish();
        }
    }
