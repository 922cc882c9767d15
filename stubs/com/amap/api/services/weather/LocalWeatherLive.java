// Stand-in for Amap's search SDK (not served by the registry): the live weather of a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String city;
    private String temperature;
    private String weather;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
