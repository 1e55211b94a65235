// Stand-in for the Baidu search SDK's SuggestionSearch: suggests from the built-in place list (StandInPlaces) to the registered listener.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.search.core.StandInPlaces.Place;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        // Suggests only built-in places whose name or address contains the keyword, where Baidu's
        // service suggests from its online data.
        List<Place> found = StandInPlaces.find(option.city, option.keyword);
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
        if (!found.isEmpty()) {
            result.allSuggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
            for (Place p : found) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                info.pt = new LatLng(p.lat, p.lng);
                result.allSuggestions.add(info);
            }
        }
        final OnGetSuggestionResultListener l = listener;
        if (l != null) {
            StandInPlaces.deliver(new Runnable() {
                public void run() {
                    l.onGetSuggestionResult(result);
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
