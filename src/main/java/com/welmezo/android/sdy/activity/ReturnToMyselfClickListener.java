/*
 * Leaves the account screen by starting MyselfActivity and finishing MyAccountActivity, so the
 * account screen does not stay in the back stack.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

class ReturnToMyselfClickListener implements android.view.View.OnClickListener{

        final MyAccountActivity activity;

        ReturnToMyselfClickListener(MyAccountActivity myaccountactivity)
        {
            activity = myaccountactivity;
        }

        public void onClick(View view)
        {
            Intent intent = new Intent(activity, MyselfActivity.class);
            activity.startActivity(intent);
            // finish runs after startActivity, so the new screen is already requested when this
            // one closes.
            activity.finish();
        }
    }
