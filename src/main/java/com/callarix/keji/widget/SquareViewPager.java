/*
 * Makes a ViewPager whose height always equals its measured width.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

public class SquareViewPager extends ViewPager {
    public SquareViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度与宽度一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
