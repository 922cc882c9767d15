package com.callarix.keji.homepage_Video;

/**
 * Play events of the video list items; JCBuriedPointStandard declares the click events.
 */
public interface JCBuriedPoint {
}
