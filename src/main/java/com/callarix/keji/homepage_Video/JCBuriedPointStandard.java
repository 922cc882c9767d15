/*
 * Extends JCBuriedPoint with three click events, each taking a URL and any number of extra
 * arguments.
 */
package com.callarix.keji.homepage_Video;

public interface JCBuriedPointStandard extends JCBuriedPoint {

    void onClickStartThumb(String url, Object... objects);
    void onClickBlank(String url, Object... objects);
    void onClickBlankFullscreen(String url, Object... objects);
}
