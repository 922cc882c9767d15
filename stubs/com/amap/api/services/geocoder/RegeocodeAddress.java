// Stand-in for Amap's search SDK (not served by the registry): the address of a point: the region of the nearest known place, and the places near it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final PoiItem nearest;
    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.nearest = pois.get(0);
        this.pois = pois;
    }

    public String getFormatAddress() {
        return nearest.getProvinceName() + (nearest.getProvinceName().equals(nearest.getCityName()) ? "" : nearest.getCityName())
                + nearest.getAdName() + nearest.getSnippet();
    }

    public String getProvince() {
        return nearest.getProvinceName();
    }

    public String getCity() {
        return nearest.getCityName();
    }

    public String getCityCode() {
        return nearest.getCityCode();
    }

    public String getDistrict() {
        return nearest.getAdName();
    }

    public String getAdCode() {
        return nearest.getAdCode();
    }

    public String getTowncode() {
        return nearest.getAdCode();
    }

    public String getTownship() {
        return nearest.getSnippet();
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
