/*
 * Event payload telling a listener whether to show the bottom view and whether to animate it;
 * animation is on unless turned off.
 */
package com.callarix.keji.story.event;

public class BottomViewStatusEvent {
    private boolean isShow;
    private boolean isNeedAnim = true;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }
}
