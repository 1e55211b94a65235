package com.welmezo.android.sdy.activity;

import android.view.View;

class HouseAddressTabClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        HouseAddressTabClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            if(!activity.isSenderMode)
            {
                activity.senderTab.setTextColor(activity.getResources().getColor(0x7f0a0059));
                activity.senderTab.setBackgroundColor(activity.getResources().getColor(0x7f0a004b));
                activity.receiverTab.setTextColor(activity.getResources().getColor(0x7f0a0005));
                activity.receiverTab.setBackgroundColor(activity.getResources().getColor(0x7f0a0059));
            }
            activity.isSenderMode = true;
            activity.loadUserId();
            activity.loadSendAddressRemote();
            activity.showSenderList();
        }
    }
