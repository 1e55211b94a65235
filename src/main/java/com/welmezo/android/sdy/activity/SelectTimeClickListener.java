/*
 * Opens SelectTimeActivity for a result under request code 1001; AddRepairRequestActivity's
 * onActivityResult must check that same code to pick up the chosen time.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class SelectTimeClickListener implements android.view.View.OnClickListener{

        final AddRepairRequestActivity activity;

        SelectTimeClickListener(AddRepairRequestActivity addrepairrequestactivity)
        {
            activity = addrepairrequestactivity;
        }

        public void onClick(View view)
        {
            Intent intent = new Intent(activity, SelectTimeActivity.class);
            activity.startActivityForResult(intent, 1001);
        }
    }
