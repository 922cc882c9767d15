// Stand-in for the unpublished vertical view pager module (com.wellalin): hands a list's vertical drags to the pager as page drags once the list can scroll no further that way
package com.wellalin.widget.verticalviewpager;

import android.view.MotionEvent;
import android.view.View;

public class VerticalVPOnTouchListener implements View.OnTouchListener {

    private final DummyViewPager mDummyViewPager;
    private float mLastY;
    private boolean mDragging;

    public VerticalVPOnTouchListener(DummyViewPager dummyViewPager) {
        mDummyViewPager = dummyViewPager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mDummyViewPager == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                boolean atEdge = dy > 0 ? !v.canScrollVertically(-1) : !v.canScrollVertically(1);
                if (!mDragging && atEdge && dy != 0 && mDummyViewPager.beginFakeDrag()) {
                    mDragging = true;
                }
                if (mDragging && mDummyViewPager.isFakeDragging()) {
                    mDummyViewPager.fakeDragBy(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && mDummyViewPager.isFakeDragging()) {
                    mDummyViewPager.endFakeDrag();
                    mDragging = false;
                    return true;
                }
                break;
        }
        return false;
    }
}
