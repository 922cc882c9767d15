package com.callarix.keji.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A RecyclerView that reports a tap on its empty area (below or between the items). */
public class BlankRecyclerView extends RecyclerView {

    public interface BlankListener {
        void onBlankClick();
    }

    private BlankListener mBlankListener;

    public BlankRecyclerView(Context context) {
        super(context);
    }

    public BlankRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlankListener(BlankListener listener) {
        mBlankListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && mBlankListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            mBlankListener.onBlankClick();
        }
        return super.onTouchEvent(e);
    }
}
