/*
 * Maps account rows to edit screens by position: 0 nickname, 1 real name, 3 sex, 4 hobby, 5 job
 * and 6 password type selection. No other position has a branch, so tapping it does nothing.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyAccountItemClickListener implements android.widget.AdapterView.OnItemClickListener{

        final MyAccountActivity activity;

        MyAccountItemClickListener(MyAccountActivity myaccountactivity)
        {
            activity = myaccountactivity;
        }

        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            // The positions are fixed numbers, so reordering or inserting rows in the account list
            // requires updating these indices.
            if(i == 0)
            {
                Intent intent6 = new Intent(activity, EditNickNameActivity.class);
                activity.startActivity(intent6);
                return;
            }
            if(i == 1)
            {
                Intent intent5 = new Intent(activity, EditRealNameActivity.class);
                activity.startActivity(intent5);
                return;
            }
            if(i == 3)
            {
                Intent intent4 = new Intent(activity, EditSexActivity.class);
                activity.startActivity(intent4);
                return;
            }
            if(i == 4)
            {
                Intent intent3 = new Intent(activity, EditHobbyActivity.class);
                activity.startActivity(intent3);
                return;
            }
            if(i == 5)
            {
                Intent intent2 = new Intent(activity, EditJobActivity.class);
                activity.startActivity(intent2);
                return;
            }
            if(i == 6)
            {
                // Position 6 is the last one handled; rows 2 and 7 or higher fall through without
                // starting anything.
                Intent intent1 = new Intent(activity, SelectPasswordTypeActivity.class);
                activity.startActivity(intent1);
            }
        }
}
