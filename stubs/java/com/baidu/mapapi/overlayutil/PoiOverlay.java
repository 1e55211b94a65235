// Stand-in for the Baidu map demo's PoiOverlay: no map is drawn, so it holds no result.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay {
    public PoiOverlay(BaiduMap baiduMap) {
    }

    public PoiResult getPoiResult() {
        return null;
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
