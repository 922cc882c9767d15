// Stand-in for the unpublished vertical view pager module (com.wellalin): a horizontal pager that another pager's pages drive (through VerticalVPOnTouchListener); Serializable so it can ride in a Bundle
package com.wellalin.widget.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.io.Serializable;

public class DummyViewPager extends ViewPager implements Serializable {

    private transient ViewPager mBaseViewPager;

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
