/*
 * Declares a FrameLayout subclass whose three constructors only forward to the matching
 * FrameLayout constructors, so it adds no views, attributes or behaviour of its own beyond a plain
 * frame.
 */
package com.callarix.keji.widget.certification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UserTitleView extends FrameLayout {
    public UserTitleView(@NonNull Context context) {
        super(context);
    }

    public UserTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
