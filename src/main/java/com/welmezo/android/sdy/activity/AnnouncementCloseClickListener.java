/*
 * Closes the announcement detail screen when the attached view is clicked, by finishing the
 * activity it was built with.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;

class AnnouncementCloseClickListener implements android.view.View.OnClickListener {
    final AnnouncementDetailActivity activity;

    AnnouncementCloseClickListener(AnnouncementDetailActivity announcementdetailactivity) {
        activity = announcementdetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
