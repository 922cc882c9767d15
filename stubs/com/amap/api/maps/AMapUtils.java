// Stand-in for Amap's 3D map SDK (not served by the registry): map arithmetic.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    /** The great-circle distance between two points, in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double r = 6371000, dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * r * Math.asin(Math.sqrt(h)));
    }
}
