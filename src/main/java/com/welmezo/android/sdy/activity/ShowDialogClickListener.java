/*
 * Shows the account screen's logout dialog; LogoutDismissListener then reads the dialog's
 * confirmed state when it closes.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class ShowDialogClickListener implements android.view.View.OnClickListener{

        final MyAccountActivity activity;

        ShowDialogClickListener(MyAccountActivity myaccountactivity)
        {
            activity = myaccountactivity;
        }

        public void onClick(View view)
        {
            activity.logoutDialog.show();
        }
    }
