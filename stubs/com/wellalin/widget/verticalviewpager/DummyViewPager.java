// Stand-in for the unpublished vertical view pager module (com.wellalin): a horizontal pager that another pager's pages drive (through VerticalVPOnTouchListener)
package com.wellalin.widget.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DummyViewPager extends ViewPager {

    private ViewPager mBaseViewPager;

    public DummyViewPager(Context context) {
        super(context);
    }

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseViewPager(ViewPager baseViewPager) {
        mBaseViewPager = baseViewPager;
    }

    public ViewPager getBaseViewPager() {
        return mBaseViewPager;
    }
}
