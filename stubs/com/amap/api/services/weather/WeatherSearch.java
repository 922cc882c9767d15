// Stand-in for Amap's search SDK (not served by the registry): weather search. The live search answers from the weather table that the server stand-in keeps beside its places ("amap/weather", read through core.Places); a city it doesn't know, and every forecast search, get the network error code and no result.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
    /** Amap's code for a successful search. */
    static final int OK = 1000;
    /** Amap's code for a failed network request. */
    static final int NO_SERVICE = 1802;
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final LocalWeatherLive live = query == null ? null : live(query.getCity());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (query != null && query.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                listener.onWeatherForecastSearched(null, NO_SERVICE);
            } else if (live == null) {
                listener.onWeatherLiveSearched(null, NO_SERVICE);
            } else {
                listener.onWeatherLiveSearched(new LocalWeatherLiveResult(live), OK);
            }
        });
    }

    /** The live weather of city (its name, with or without 市) in the server stand-in's weather table, or null. */
    private static LocalWeatherLive live(String city) {
        for (com.google.gson.JsonElement e : com.amap.api.services.core.Places.table("weather")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            String name = r.get("city").getAsString();
            if (name.equals(city) || name.equals(city + "市")) {
                return new LocalWeatherLive(name, r.get("weather").getAsString(), r.get("temperature").getAsString());
            }
        }
        return null;
    }
}
