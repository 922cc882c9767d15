// Stand-in for Amap's search SDK (not served by the registry): the answer of a live-weather search.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private LocalWeatherLive live;

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
