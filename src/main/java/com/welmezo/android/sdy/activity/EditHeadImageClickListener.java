/*
 * Opens EditHeadImageActivity from the account screen with a slide-up entry animation.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.content.Intent;
import android.view.View;

class EditHeadImageClickListener implements android.view.View.OnClickListener{

        final MyAccountActivity activity;

        EditHeadImageClickListener(MyAccountActivity myaccountactivity)
        {
            activity = myaccountactivity;
        }

        public void onClick(View view)
        {
            Intent intent = new Intent(activity, EditHeadImageActivity.class);
            activity.startActivity(intent);
            // overridePendingTransition applies to the startActivity just before it; the 0 leaves
            // the outgoing screen without an exit animation.
            activity.overridePendingTransition(R.anim.slide_from_bottom, 0);
        }
    }
