package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose swiping setScanScroll turns on and off; the NoScrollViewPager under another
 * name.
 */
public class CustomViewPager extends NoScrollViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        setScroll(scanScroll);
    }
}
