/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.callarix.keji.model;

public class RefreshHomeInfo {
}
