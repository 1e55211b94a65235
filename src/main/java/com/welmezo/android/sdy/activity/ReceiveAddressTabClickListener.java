package com.welmezo.android.sdy.activity;

import android.view.View;

class ReceiveAddressTabClickListener implements android.view.View.OnClickListener{

        final ManageAddressActivity activity;

        ReceiveAddressTabClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onClick(View view)
        {
            if(activity.isSenderMode)
            {
                activity.receiverTab.setTextColor(activity.getResources().getColor(0x7f0a0059));
                activity.receiverTab.setBackgroundColor(activity.getResources().getColor(0x7f0a004b));
                activity.senderTab.setTextColor(activity.getResources().getColor(0x7f0a0005));
                activity.senderTab.setBackgroundColor(activity.getResources().getColor(0x7f0a0059));
            }
            activity.isSenderMode = false;
            activity.loadUserId();
            activity.loadReceiveAddressRemote();
            activity.showReceiverList();
        }
    }
