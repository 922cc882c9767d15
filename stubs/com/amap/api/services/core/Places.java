// Stand-in for Amap's search SDK (not served by the registry): the place list (and weather table) its searches answer from, held by the server stand-in.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the search stand-ins know: the small place list that the server stand-in holds
 * ("amap/places" under the system property keji.server), as the maker's search server would.
 * No server: no places.
 */
public final class Places {
    private Places() {
    }

    public static List<PoiItem> all() {
        List<PoiItem> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : table("places")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            PoiItem p = new PoiItem(r.get("poiId").getAsString(), new LatLonPoint(r.get("latitude").getAsDouble(),
                    r.get("longitude").getAsDouble()), r.get("title").getAsString(), r.get("address").getAsString());
            p.provinceName = r.get("province").getAsString();
            p.cityName = r.get("city").getAsString();
            p.cityCode = r.get("cityCode").getAsString();
            p.adName = r.get("district").getAsString();
            p.adCode = r.get("adCode").getAsString();
            list.add(p);
        }
        return list;
    }

    /** The rows of the server stand-in's table "amap/" + name (places, weather). No server: no rows. */
    public static com.google.gson.JsonArray table(String name) {
        String server = System.getProperty("keji.server");
        if (server == null) return new com.google.gson.JsonArray();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + "amap/" + name).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseReader(
                        new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject().getAsJsonArray(name);
            }
        } catch (java.io.IOException | RuntimeException e) {
            // the search service can't be reached: no result
            return new com.google.gson.JsonArray();
        }
    }

    /** The places within radius metres of point, nearest first, with their distance set. */
    public static List<PoiItem> near(LatLonPoint point, double radius) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem p : all()) {
            double d = point.distanceTo(p.getLatLonPoint());
            if (d <= radius) {
                p.distance = (int) d;
                list.add(p);
            }
        }
        list.sort((a, b) -> a.distance - b.distance);
        return list;
    }

    /** The places whose name, address or region the text names, or that match the keyword. */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem p : all()) {
            boolean inCity = city == null || city.isEmpty() || city.equals(p.cityCode) || city.equals(p.adCode)
                    || p.cityName.contains(city) || city.contains(p.cityName.replace("市", ""));
            boolean named = keyword == null || keyword.isEmpty() || p.getTitle().contains(keyword)
                    || keyword.contains(p.getTitle()) || p.getSnippet().contains(keyword)
                    || keyword.contains(p.adName) || keyword.contains(p.cityName.replace("市", ""));
            if (inCity && named) list.add(p);
        }
        return list;
    }
}
