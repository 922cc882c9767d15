/*
 * Event with two public fields, a text and a city id.
 */
package com.callarix.keji.city.event;

public class GetDiscountsEvent {
    public String text;
    public String cityId;
}
