package com.callarix.keji.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that the user can swipe sideways: it holds the row's content view and tells its
 * listener when a swipe starts, opens (moved far enough to the left) or closes.
 */
public class SlideView extends FrameLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    private OnSlideListener mListener;
    private View mContent;
    private float mDownX;

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        removeAllViews();
        mContent = view;
        addView(view);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContent == null || mListener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = mDownX - event.getX() > getWidth() / 4f;
                mContent.setTranslationX(open ? -getWidth() / 4f : 0);
                mListener.onSlide(this, open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
                return true;
            default:
                return true;
        }
    }
}
