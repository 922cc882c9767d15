// Stand-in for Amap's search SDK (not served by the registry): place search (by keyword and city, or around a point) over the server stand-in's place list (core.Places).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The page of places that match the query (and lie in the bound), page numbers from 1. */
    public PoiResult searchPOI() {
        List<PoiItem> all = bound != null ? Places.near(bound.center, bound.radius) : new ArrayList<>();
        if (bound == null) {
            all = Places.find(query.keyword, query.city);
        } else if (query.keyword != null && !query.keyword.isEmpty()) {
            List<String> named = new ArrayList<>();
            for (PoiItem p : Places.find(query.keyword, null)) named.add(p.getPoiId());
            all.removeIf(p -> !named.contains(p.getPoiId()));
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.max(0, query.pageNum - 1) * size;
        List<PoiItem> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return new PoiResult(query, new ArrayList<>(page), (all.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, 1000);
        });
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public Query(String keyword, String type) {
            this(keyword, type, null);
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
