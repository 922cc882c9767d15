/*
 * Turns raw RecyclerView touches into item click and long-press callbacks. Every intercepted event
 * is fed to a gesture detector that reports back to this same object. A single tap or long press
 * is mapped to the child view under the finger, then to its view holder and adapter position,
 * which subclasses receive through the two abstract methods. Alongside this it tracks the press
 * time and a move flag, both reset on each down event, so isClick can tell whether the current
 * gesture was short and still.
 */
package com.callarix.keji.utils.gene;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnItemClickListener extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private final RecyclerView recyclerView;
    public long mDownTime = 0;
    public boolean isMove = false;
    public OnItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), this);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            // getChildAdapterPosition can return NO_POSITION (-1) while the adapter is updating,
            // so onItemClick may receive -1.
            onItemClick(recyclerView.getChildViewHolder(childView), recyclerView.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            onItemLongClick(recyclerView.getChildViewHolder(childView), recyclerView.getChildAdapterPosition(childView));
        }
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event passes through here, which lets the detector see whole gestures.
        // onTouchEvent below is empty, so a stream intercepted after a true return is not handled
        // further.
        return mGestureDetector.onTouchEvent(e);
    }
    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
    @Override public void onRequestDisallowInterceptTouchEvent(boolean b) { }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int position);
    //onDown()响应所有的事件，在此重置移动状态并记录按下时间
    @Override
    public boolean onDown(MotionEvent e) {
        isMove = false;
        mDownTime = System.currentTimeMillis();
        return super.onDown(e);
    }

    public void setMove(float d) {
        // Both 0 and -1 count as no movement. Any other distance, however small, marks the gesture
        // as moved until the next down event.
        if (d != 0 && d != -1f) {

            isMove = true;
        }
    }
    public boolean isClick() {
        // For example, with no move, a call 400 ms after the down returns true, while a call after
        // 1200 ms returns false.
        return (System.currentTimeMillis() - mDownTime) < 1000 && !isMove;
    }

}
