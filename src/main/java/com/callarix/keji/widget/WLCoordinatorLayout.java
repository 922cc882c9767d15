/*
 * CoordinatorLayout subclass that adds no behavior: each of its three constructors only forwards
 * its arguments to the matching parent constructor, so it acts as a plain CoordinatorLayout
 * wherever it is placed.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class WLCoordinatorLayout extends CoordinatorLayout {
    public WLCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public WLCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WLCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
