/*
 * Returns a saved address to the calling screen with result 1001, using the same extras a chosen
 * map suggestion sends, and closes this screen. An address missing latitude or longitude only
 * shows a toast asking for a new address.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.ReceiveAddrInfo;

import org.apache.commons.lang3.StringUtils;

class ReceiveAddressClickListener implements View.OnClickListener {

	final ReceiveAdapter adapter;
	final ReceiveAddrInfo info;
	
	ReceiveAddressClickListener(ReceiveAdapter adapter, ReceiveAddrInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if(StringUtils.isNotBlank(info.latitude) && StringUtils.isNotBlank(info.longitude)) {
            Intent intent = new Intent();
            intent.putExtra("city", info.cityName);
            intent.putExtra("district", info.district);
            intent.putExtra("addr", info.addressLine);
            // Coordinates are sent as strings, as the suggestion path also sends them.
            intent.putExtra("latitude", "" + info.latitude);
            intent.putExtra("longitude", "" + info.longitude);
            intent.putExtra("detail", info.addressLineDetail);
            adapter.activity.setResult(1001, intent);
            adapter.activity.finish();
		} else {
		    Toast.makeText(adapter.activity.context, "请使用新地址", Toast.LENGTH_SHORT).show();
		}
	}
	
}
