/*
 * A mention-capable text view that stops its parent from intercepting its touches. If dispatch
 * throws an IllegalArgumentException, it returns false, so the event counts as unhandled.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.callarix.keji.widget.text.MentionTextView;

public class WLStoryTextView extends MentionTextView {
  public WLStoryTextView(Context context) {
    super(context);
  }

  public WLStoryTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public WLStoryTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    try {

      // Requested on each event before the text view handles it.
      getParent().requestDisallowInterceptTouchEvent(true);
      return super.dispatchTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      return false;
    }

  }
}
