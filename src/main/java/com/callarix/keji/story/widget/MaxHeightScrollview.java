/*
 * A ScrollView that stops its parent from intercepting touches, so a scrolling ancestor does not
 * take gestures that start inside it; measuring is left to ScrollView.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MaxHeightScrollview extends ScrollView {

  public MaxHeightScrollview(Context context) {
    super(context);
  }

  public MaxHeightScrollview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxHeightScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {

    // Requested on every dispatched event, before ScrollView handles it, so the parent cannot
    // claim the gesture partway through.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(ev);
  }
}
