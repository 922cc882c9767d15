/*
 * Subclasses RecyclerView without adding any behavior: each of the three constructors passes its
 * arguments unchanged to the matching RecyclerView constructor, so the view can be created in code
 * or inflated from XML.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WLRecyclerView extends RecyclerView {
    public WLRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WLRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WLRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
