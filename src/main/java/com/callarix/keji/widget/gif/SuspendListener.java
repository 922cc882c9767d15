/*
 * Callback with one no-argument method, called to signal a suspend.
 */
package com.callarix.keji.widget.gif;

public interface SuspendListener {
    void onSuspend();
}
