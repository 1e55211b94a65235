/*
 * When a POI marker is tapped, it takes the POI at that index from the overlay's current result
 * and starts a detail search by its uid through the activity's poiSearch. Returning true marks the
 * tap handled.
 */
package com.welmezo.android.sdy.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class PoiSearchOverlay extends PoiOverlay {
	
	final PoiSearchActivity activity;

	public PoiSearchOverlay(PoiSearchActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public boolean onPoiClick(int index) {
		super.onPoiClick(index);
		final PoiInfo poi = getPoiResult().getAllPoi().get(index);
		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
				.poiUid(poi.uid));
		return true;
	}
}
