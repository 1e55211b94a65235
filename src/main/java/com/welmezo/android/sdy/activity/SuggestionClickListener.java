/*
 * Returns a map suggestion to the calling screen with result 1001 and closes that screen. It sends
 * city, district, the suggestion key as the address, the coordinates as strings and an empty
 * detail.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;

class SuggestionClickListener implements View.OnClickListener {
	
	final PoiSearchAdapter adapter;
	final SuggestionInfo   info;
	
	SuggestionClickListener(PoiSearchAdapter adapter, SuggestionInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		v.getTag();
		Intent intent = new Intent();
		intent.putExtra("city", info.city);
		intent.putExtra("district", info.district);
		intent.putExtra("addr", info.key);
        intent.putExtra("latitude", "" + info.pt.latitude);
        intent.putExtra("longitude", "" + info.pt.longitude);
        intent.putExtra("detail", "");
        adapter.activity.setResult(1001, intent);
		adapter.activity.finish();
	}
}
