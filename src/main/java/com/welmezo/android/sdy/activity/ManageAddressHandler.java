/*
 * Receives status codes from the address worker threads and acts on them on the main thread. 10018
 * redraws the list for the current mode and 10019 shows a fixed toast. 10022 starts deletion of
 * the entry at arg1 unless that entry is a default, and 10023 reloads the current mode's list from
 * the server. 10100 and 10101 show and hide the loading dialog, and 10001 and 10002 show error
 * toasts. Every list action reads isSenderMode when the message is handled, not when it was sent.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

class ManageAddressHandler extends Handler{

        final ManageAddressActivity activity;

        ManageAddressHandler(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void handleMessage(Message message)
        {
            switch(message.what)
            {
            case 10001:
                Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                break;

            case 10002:
                Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 10018:
                // QueryReceiveAddrsThread sends 10018 after each successful load, even when the
                // list came back empty.
                if(activity.isSenderMode)
                    activity.showSenderList();
                else
                    activity.showReceiverList();
                break;

            case 10019:
                // Both query threads send 10019 when the server returns no addresses.
                Toast.makeText(activity, "\u60A8\u5F53\u524D\u8FD8\u6CA1\u6709\u6536\u4EF6\u5730\u5740,\u8BF7\u70B9\u51FB\u53F3\u4E0A\u89D2\u65B0\u5EFA\u5730\u5740", Toast.LENGTH_SHORT).show();
                break;

            case 10022:
            {
                // arg1 carries the row index of the entry to delete and must be within the bounds
                // of the current mode's list.
                int i = message.arg1;
                if(activity.isSenderMode)
                {
                    // Only a defaultInd of exactly "Y" blocks deletion; any other value, including
                    // null, is allowed through.
                    if(org.apache.commons.lang3.StringUtils.equals("Y", ((AddrInfo)activity.addrInfoList.get(i)).defaultInd))
                    {
                        Toast.makeText(activity, "\u9ED8\u8BA4\u5730\u5740\u4E0D\u80FD\u5220\u9664", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Receives the entry's houseCode and commCode, which are the two keys that
                    // DeleteAddrInfoThread builds its request from.
                    activity.loadAddressList(((AddrInfo)activity.addrInfoList.get(i)).houseCode, ((AddrInfo)activity.addrInfoList.get(i)).commCode);
                    break;
                }
                if(org.apache.commons.lang3.StringUtils.equals("Y", ((ReceiveAddrInfo)activity.receiveAddrList.get(i)).defaultInd))
                {
                    Toast.makeText(activity, "\u9ED8\u8BA4\u5730\u5740\u4E0D\u80FD\u5220\u9664", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Receiver mode passes only addrCode, which is the single key
                // DeleteReceiveAddrThread sends.
                activity.loadSenderAddress(((ReceiveAddrInfo)activity.receiveAddrList.get(i)).addrCode);
                break;
            }

            case 10023:
                // Both delete threads send 10023 on success, and the reload picks the query that
                // matches the current mode.
                if(activity.isSenderMode)
                    activity.loadSendAddressRemote();
                else
                    activity.loadReceiveAddressRemote();
                break;

            case 10100:
                // The isShowing guards keep repeated show or hide messages harmless, and a null
                // dialog is skipped.
                if(activity.loadingDialog != null && !activity.loadingDialog.isShowing())
                    activity.loadingDialog.show();
                break;

            case 10101:
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                break;

            default:
                break;
            }
            super.handleMessage(message);
        }
    }
