// Stand-in for Amap's 3D map SDK (not served by the registry): converts between map points and screen pixels (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom);
    }

    private double x(double lon) {
        return (lon + 180) / 360 * worldSize();
    }

    private double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p.longitude) - x(map.target.longitude) + map.view.getWidth() / 2.0),
                (int) Math.round(y(p.latitude) - y(map.target.latitude) + map.view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double px = x(map.target.longitude) + p.x - map.view.getWidth() / 2.0;
        double py = y(map.target.latitude) + p.y - map.view.getHeight() / 2.0;
        double lon = px / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * py / worldSize();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), lon);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng sw = fromScreenLocation(new Point(0, map.view.getHeight()));
        LatLng ne = fromScreenLocation(new Point(map.view.getWidth(), 0));
        return new VisibleRegion(new LatLngBounds(sw, ne));
    }
}
