/*
 * Routes taps on the address list. The last row opens a creation screen. Any other row opens an
 * editor for that entry, which is serialized with Gson into the intent. In sender mode the row
 * index reads addrInfoList, and the editor also receives every house code. In receiver mode the
 * row index reads receiveAddrList, and editing is allowed only for entries without coordinates.
 * The code assumes the rows match the current mode's list one-to-one, followed by one extra row.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import java.util.ArrayList;
import java.util.Iterator;

class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener{

        final ManageAddressActivity activity;

        AddressItemClickListener(ManageAddressActivity manageaddressactivity)
        {
            activity = manageaddressactivity;
        }

        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            // The last row is the "add address" entry
            if(i == activity.addressListView.getCount() - 1)
            {
                // With three addresses the view has four rows, so index 3 lands here and indices 0
                // to 2 map to list entries below; the target screen follows the same mode rule as
                // AddAddressClickListener.
                Intent intent;
                if(activity.isSenderMode.booleanValue())
                    intent = new Intent(activity, AddAddressActivity.class);
                else
                    intent = new Intent(activity, AddReceiveAddressActivity.class);
                activity.startActivity(intent);
                return;
            }
            if(activity.isSenderMode.booleanValue())
            {
                ArrayList arraylist = new ArrayList();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                AddrInfo addrinfo;
                // Collects the houseCode of every address in list order, including the tapped one,
                // into an ArrayList, which is Serializable and can be carried as an intent extra.
                for(Iterator iterator = activity.addrInfoList.iterator(); iterator.hasNext(); arraylist.add(addrinfo.houseCode))
                    addrinfo = (AddrInfo)iterator.next();

                Intent intent2 = new Intent(activity, EditAddressActivity.class);
                // Index i is applied directly to addrInfoList, so the view rows must be in the
                // same order as that list.
                intent2.putExtra("addrinfo", gson.toJson(activity.addrInfoList.get(i)));
                intent2.putExtra("houseCodeList", arraylist);
                activity.startActivity(intent2);
                return;
            }
            com.google.gson.Gson gson1 = new com.google.gson.Gson();
            // An entry is editable only when both latitude and longitude are empty (null or "").
            // For example, latitude "" with longitude null opens the editor, while latitude "30.1"
            // shows the toast and opens nothing.
            if(org.apache.commons.lang3.StringUtils.isEmpty(((ReceiveAddrInfo)activity.receiveAddrList.get(i)).latitude) && org.apache.commons.lang3.StringUtils.isEmpty(((ReceiveAddrInfo)activity.receiveAddrList.get(i)).longitude))
            {
                Intent intent1 = new Intent(activity, EditReceiveAddressActivity.class);
                intent1.putExtra("receiveAddrinfo", gson1.toJson(activity.receiveAddrList.get(i)));
                activity.startActivity(intent1);
                return;
            } else
            {
                Toast.makeText(activity, "\u8BE5\u5730\u5740\u65E0\u6CD5\u7F16\u8F91", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
