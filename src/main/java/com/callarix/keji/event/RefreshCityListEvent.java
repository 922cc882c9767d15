/*
 * Has no fields, so only its type tells receivers anything.
 */
package com.callarix.keji.event;

public class RefreshCityListEvent {
}
