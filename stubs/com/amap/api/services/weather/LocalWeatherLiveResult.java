// Stand-in for Amap's search SDK (not served by the registry): the answer of a live-weather search.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
