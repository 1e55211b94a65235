/*
 * Receives Baidu map POI search callbacks for PoiSearchActivity and reports outcomes as toasts.
 * Detail results show the place name and address, or a not-found message. List results show
 * not-found, or the suggested cities on an ambiguous keyword, and a successful list result
 * produces no output here.
 */
package com.welmezo.android.sdy.activity;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiResultListener implements OnGetPoiSearchResultListener {

	final PoiSearchActivity activity;
	
	PoiResultListener(PoiSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		Log.e("kaka", "onGetPoiDetailResult");
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		}else {
			Toast.makeText(
							activity,
							result.getName() + ": "
									+ result.getAddress(),
							Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		Log.e("kaka", "onGetPoiResult result.error" + result.error);
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(activity, "未找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Success returns without a toast; error values other than RESULT_NOT_FOUND and
		// AMBIGUOUS_KEYWORD also end without one.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Example: suggested cities A and B give "在A,B,找到结果", trailing comma included.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(activity, strInfo, Toast.LENGTH_LONG)
					.show();
		}
	}

}
