/*
 * Switches ManageAddressActivity to sender mode: it highlights the sender tab, sets isSenderMode,
 * reloads sender addresses from the server and shows the sender list.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.view.View;

class HouseAddressTabClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        HouseAddressTabClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            // Colors are swapped only when leaving receiver mode; tapping the tab that is already
            // active skips recoloring but still reloads.
            if(!activity.isSenderMode)
            {
                activity.senderTab.setTextColor(activity.getResources().getColor(R.color.white));
                activity.senderTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_dpdeepred));
                activity.receiverTab.setTextColor(activity.getResources().getColor(R.color.font_grey));
                activity.receiverTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            // The flag is set before loading, so handler messages such as 10018 and 10023 resolve
            // to sender branches.
            activity.isSenderMode = true;
            activity.loadUserId();
            activity.loadSendAddressRemote();
            activity.showSenderList();
        }
    }
