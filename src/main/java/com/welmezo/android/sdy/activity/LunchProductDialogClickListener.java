/*
 * Dialog button handler that calls removeEmptyGoods on the activity whichever button was pressed,
 * because the which argument is ignored.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

class LunchProductDialogClickListener implements DialogInterface.OnClickListener {

    final LunchProductActivity activity;

    LunchProductDialogClickListener(LunchProductActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeEmptyGoods();
    }

}
