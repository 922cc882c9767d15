// Stand-in for Amap's search SDK (not served by the registry): geocoding and reverse geocoding over the server stand-in's place list (core.Places).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** Success code of the searches. */
    static final int OK = 1000;
    /** Reverse geocoding finds a place within this many metres of the point, at the most. */
    private static final double REACH = 100_000;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address of the nearest known place, or null when none is near. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        float radius = query.getRadius() > 0 ? query.getRadius() : 0;
        List<PoiItem> near = Places.near(query.getPoint(), Math.max(radius, REACH));
        return near.isEmpty() ? null : new RegeocodeAddress(near);
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        for (PoiItem p : Places.find(query.getLocationName(), query.getCity())) list.add(new GeocodeAddress(p));
        return list;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = getFromLocation(query);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), OK);
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> list = getFromLocationName(query);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, list), OK);
        });
    }
}
