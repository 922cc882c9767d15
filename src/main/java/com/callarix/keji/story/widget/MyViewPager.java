/*
 * Turns a ViewPager into a vertical pager. Touch coordinates are swapped between the axes before
 * ViewPager sees them, and the page transformer moves pages along Y instead of X while fading
 * them.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(swapEvent(ev));
        // The swap is its own inverse (x maps to y/h*w and then back to x), so running it again
        // restores the event that children receive.
        swapEvent(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapEvent(ev));
    }

    private MotionEvent swapEvent(MotionEvent event) {
        int width = getWidth();
        int height = getHeight();
        float x = event.getX();
        float y = event.getY();
        // Scales each axis to the other's size. In a 1000x2000 view, a touch at (100, 400) becomes
        // (200, 200), so a vertical drag reads as a horizontal one.
        float newX = y / height * width;
        float newY = x / width * height;
        event.setLocation(newX, newY);
        return event;
    }

    public class DefaultTransformer implements PageTransformer {
        public static final String TAG = "simple";

        @Override
        public void transformPage(View pageView, float position) {
            // Alpha falls linearly to zero one page away; position 0.25 gives 0.75, and positions
            // at -1 or below, or above 1, stay at 0.
            float alpha = 0;
            if (position >= 0 && position <= 1) {
                alpha = 1 - position;
            } else if (position > -1 && position < 0) {
                alpha = position + 1;
            }
            pageView.setAlpha(alpha);
            // Cancels ViewPager's own horizontal offset, then shifts the page by whole page
            // heights along Y.
            pageView.setTranslationX(pageView.getWidth() * -position);
            float yPosition = position * pageView.getHeight();
            pageView.setTranslationY(yPosition);
        }
    }
}
