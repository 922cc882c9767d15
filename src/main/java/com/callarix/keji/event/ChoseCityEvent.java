/*
 * Holds one city string, null until setCity is called.
 */
package com.callarix.keji.event;

/**
 * 选择城市返回
 */

public class ChoseCityEvent {
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
