// Plain stand-in for AMap search service (not rebuilt): a POI search's answer.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.List;

public class PoiResult {
    private final Object query;
    private final List<PoiItem> pois;
    private final List<SuggestionCity> cities;

    public PoiResult(Object query, List<PoiItem> pois, List<SuggestionCity> cities) {
        this.query = query;
        this.pois = pois;
        this.cities = cities;
    }

    public Object getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return cities;
    }
}
