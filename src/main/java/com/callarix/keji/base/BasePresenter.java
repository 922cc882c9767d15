package com.callarix.keji.base;

/**
 * Base of the presenters; the screen calls onDestroy when it goes away.
 */
public class BasePresenter {
    public void onDestroy() {
    }
}
