// Plain stand-in for AMap search service (not rebuilt): a keyword search answers, on the main looper, with the places a run
// has named with place(...) whose titles hold the keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final List<PoiItem> places = new ArrayList<>();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Test hook: a place the service knows. */
    public static void place(PoiItem item) {
        places.add(item);
    }

    private final Handler main;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        main = new Handler(context.getMainLooper());
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** All matches come on the first page (page 0); 1000 is the service's success code. */
    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        if (query.pageNum == 0)
            for (PoiItem p : places) if (p.toString().contains(query.keyword)) found.add(p);
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(query, found, new ArrayList<>()), 1000);
        });
    }
}
