// Stand-in for the Baidu search SDK's PoiSearch: answers from the built-in place list (StandInPlaces) to the registered listener.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.search.core.StandInPlaces.Place;

import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<Place> inCity = StandInPlaces.find(option.city, option.keyword);
        final PoiResult result;
        if (!inCity.isEmpty()) {
            // A hit gives NO_ERROR with an empty getAllPoi list, unlike Baidu's PoiSearch, whose
            // result lists the places found.
            result = new PoiResult(ERRORNO.NO_ERROR);
        } else {
            List<Place> anywhere = StandInPlaces.find(null, option.keyword);
            if (anywhere.isEmpty()) {
                result = new PoiResult(ERRORNO.RESULT_NOT_FOUND);
            } else {
                // Keyword found only outside the given city: the first match's city is suggested,
                // which is 南京市 for every built-in place.
                result = new PoiResult(ERRORNO.AMBIGUOUS_KEYWORD);
                CityInfo city = new CityInfo();
                city.city = anywhere.get(0).city;
                result.suggestCityList.add(city);
            }
        }
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            StandInPlaces.deliver(new Runnable() {
                public void run() {
                    l.onGetPoiResult(result);
                }
            });
        }
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        Place p = StandInPlaces.byUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult(p == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
        if (p != null) {
            result.name = p.name;
            result.address = p.address;
        }
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            StandInPlaces.deliver(new Runnable() {
                public void run() {
                    l.onGetPoiDetailResult(result);
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
