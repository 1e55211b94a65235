// Stand-in for the Baidu map demo's PoiOverlay: holds a POI search result for a map that is not drawn.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay {
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
