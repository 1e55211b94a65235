/*
 * Switches ManageAddressActivity to receiver mode, mirroring the sender tab: it highlights the
 * receiver tab, clears isSenderMode, reloads receiving addresses from the server and shows the
 * receiver list.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class ReceiveAddressTabClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        ReceiveAddressTabClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            // Colors are swapped only when leaving sender mode; tapping the active tab again skips
            // recoloring but still reloads.
            if(activity.isSenderMode)
            {
                activity.receiverTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.receiverTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_dpdeepred));
                activity.senderTab.setTextColor(activity.getResources().getColor(R.color.font_grey));
                activity.senderTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            // The flag changes before the load, so 10018 and 10023 from the handler resolve to
            // receiver branches.
            activity.isSenderMode = false;
            activity.loadUserId();
            activity.loadReceiveAddressRemote();
            activity.showReceiverList();
        }
    }
