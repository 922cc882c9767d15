// Stand-in for Amap's search SDK (not served by the registry): weather search. The weather service can't be had: every search answers with the network error code and no result.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (query != null && query.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                listener.onWeatherForecastSearched(null, NO_SERVICE);
            } else {
                listener.onWeatherLiveSearched(null, NO_SERVICE);
            }
        });
    }
}
