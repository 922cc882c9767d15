package com.callarix.keji.story.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view for a story's text: it scrolls only while setScroll(true) is in force (long texts);
 * otherwise touches pass through to the page below.
 */
public class StoryContentScrollView extends ScrollView {
    private boolean mScroll = true;

    public StoryContentScrollView(Context context) {
        super(context);
    }

    public StoryContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
