/*
 * Returns the tapped address to the caller and closes the screen, taking it from the list that
 * matches the current tab. Community addresses come back with result code 100 and the extras
 * addressLine, commCode and idx; receive addresses come back with code 101 and only addressLine
 * and idx, so the caller can tell them apart by the code.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;

class ReceiveAddressItemClickListener implements OnItemClickListener {
	final SelectReceiveAddressActivity activity;

    ReceiveAddressItemClickListener(final SelectReceiveAddressActivity ctx) {
    	activity = ctx;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (position == -1) {
			Toast.makeText(activity, "请先选择一个地址", Toast.LENGTH_SHORT).show();
		} else {
			if (activity.useCommunityList) {
				AddrInfo vo = activity.addrInfos.get(position);
				// The pieces are joined with no spaces, e.g. commName "Park", towerNo "3" and
				// houseNo "101" give "Park3号101室".
				String addressLine = vo.commName+vo.towerNo+"号"+vo.houseNo+"室";
				intent.putExtra("addressLine", addressLine);
				intent.putExtra("commCode", vo.commCode);
				intent.putExtra("idx", position);
				activity.setResult(100, intent);
				activity.finish();
			} else {
				ReceiveAddrInfo receiveVo = activity.receiveAddrs.get(position);
				String addressLine = receiveVo.cityName + receiveVo.district + receiveVo.addressLine;
				intent.putExtra("addressLine", addressLine);
				intent.putExtra("idx", position);
				activity.setResult(101, intent);
				activity.finish();			
			}
		}
	}
}
