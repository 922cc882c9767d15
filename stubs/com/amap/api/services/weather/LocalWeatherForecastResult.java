// Stand-in for Amap's search SDK (not served by the registry): the answer of a forecast search.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
