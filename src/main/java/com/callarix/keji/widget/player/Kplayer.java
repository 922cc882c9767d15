/*
 * A video player built on JZVideoPlayerStandard that hides the battery/time area, title and top
 * bar, and reports double taps. Every touch goes to the standard handling and also to a
 * GestureDetector, whose double-tap callback calls the optional listener.
 */
package com.callarix.keji.widget.player;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.callarix.keji.wllibrary.R;

public class Kplayer extends JZVideoPlayerStandard {

    private GestureDetector detector;

    public Kplayer(Context context) {
        super(context);
    }

    public Kplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        batteryTimeLayout.setVisibility(View.INVISIBLE);
        titleTextView = findViewById(R.id.title);
        titleTextView.setVisibility(View.INVISIBLE);
        // dispatchTouchEvent uses detector, so it must be set here.
        detector = new GestureDetector(context, new MyDetector());
        topContainer.setVisibility(GONE);
    }

    class MyDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            System.out.println("onDoubleTap");
            // The listener is optional and may be cleared by passing null to the setter.
            if (onDoubleClickListener != null) {
                onDoubleClickListener.onDoubleClickListener(Kplayer.this);
            }
            return true;
        }
    }

    OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(@Nullable OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public interface OnDoubleClickListener {
        void onDoubleClickListener(View view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super result is ignored and true is returned. This view keeps receiving the whole
        // touch sequence, so the detector sees the second tap of a double tap.
        super.dispatchTouchEvent(ev);
        detector.onTouchEvent(ev);
        return true;
    }
}
