/*
 * A vertical container that the user can drag downward while its first RecyclerView child sits at
 * its starting scroll position. On release after a drag, it asks its callback to hide and snaps
 * back. After the first layout pass it finds that list and keeps a running total of its vertical
 * scroll, and dragging is honored only while the total is 0. A GestureDetector fed from both
 * intercept and touch callbacks moves the view, and mOfferY records the offset so release can undo
 * it.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class StoryDrawerCommentLinearyout extends LinearLayout {

    private static final String TAG = "StoryDrawerCommentLinearyout";

    /**
     * Finger Y used as the drag reference, adjusted after each move because moving the view shifts
     * event coordinates.
     */
    float mMoveEvent;

    public StoryDrawerCommentLinearyout(Context context) {
        this(context, null);
    }

    public StoryDrawerCommentLinearyout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StoryDrawerCommentLinearyout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Posted so that inflated children are present when they are searched.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof RecyclerView) {
                        mRVData = (RecyclerView) getChildAt(i);
                        mRVData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Sum of every dy reported since attach; 0 means the list is back
                                // where it started.
                                overallYScroll += dy;
                                Log.i("check", "overall->" + overallYScroll);
                            }

                        });
                        break;
                    }

                }
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new Gesturelistener());
    }

    private CallBack mCallBack;
    private GestureDetector mGestureDetector;
    /**
     * Current downward offset in pixels applied through offsetTopAndBottom; the clamp in onScroll
     * keeps it at or above 0.
     */
    private int mOfferY = 0;
    private RecyclerView mRVData;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        // Only a release after an actual drag hides the view; the offset is then undone so the
        // view returns to its laid-out position.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCallBack != null && mOfferY != 0) {
                mCallBack.hide();
                offsetTopAndBottom(-mOfferY);
                mOfferY = 0;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void hide();
    }

    private int overallYScroll = 0;

    private class Gesturelistener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mMoveEvent = e.getY();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mRVData == null || overallYScroll != 0) {
                return false;
            }
            int offerY = (int) (e2.getY() - mMoveEvent);
            mMoveEvent = e2.getY();
            // Moving up past the laid-out top is clamped: with mOfferY at 30 and a move of -50,
            // the view rises by only 30 and mOfferY resets to 0.
            if (mOfferY + offerY < 0) {
                mMoveEvent += mOfferY;
                StoryDrawerCommentLinearyout.this.offsetTopAndBottom(-mOfferY);
                mOfferY = 0;
            } else {
                // Event Y is relative to this view, so after moving down by offerY the same finger
                // reads offerY less. Subtracting keeps the reference on the finger.
                mMoveEvent += -offerY;
                StoryDrawerCommentLinearyout.this.offsetTopAndBottom(offerY);
                mOfferY += offerY;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
