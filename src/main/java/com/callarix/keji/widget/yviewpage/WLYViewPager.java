package com.callarix.keji.widget.yviewpage;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Vertical pager: pages are swiped up and down.
 */
public class WLYViewPager extends VerticalViewPager {

    public WLYViewPager(Context context) {
        super(context);
    }

    public WLYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
