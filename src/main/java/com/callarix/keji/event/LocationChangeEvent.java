/*
 * Carries a location code string in a public field, null until set.
 */
package com.callarix.keji.event;

/**
 * 定位位置改变
 */

public class LocationChangeEvent {
    public String locationCode;
}
