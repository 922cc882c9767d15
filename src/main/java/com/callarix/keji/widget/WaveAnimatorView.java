/*
 * Draws seven thin bars in a row and animates their heights as a looping wave. init builds the
 * bars and gives them symmetric starting scales. start creates one animator that swings a value
 * from 0.3 to 1 and back. On each frame it sets every bar's vertical scale from that value, and
 * calculate uses mAnimValue, the previous frame's value, to shift the inner bars in the direction
 * of motion. stop pauses the animator, and detaching from the window calls stop, so a later start
 * resumes instead of restarting.
 */
package com.callarix.keji.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.callarix.keji.wllibrary.R;

public class WaveAnimatorView extends LinearLayout {
    /**
     * Value from the previous animation frame, compared with the current one to tell whether the
     * wave is rising or falling.
     */
    public float mAnimValue;
    /**
     * Created lazily by the first start call and reused afterwards.
     */
    private ValueAnimator mAnimator;

    public WaveAnimatorView(Context context) {
        this(context, null);
    }

    public WaveAnimatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        mAnimValue = 0;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 7; i++) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(dp2px(2), dp2px(30), 16.0f);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(4, 0, 4, 0);
            View child = new View(context);
            child.setBackground(
                    getResources().getDrawable(R.drawable.bg_solid_3_ffffff));
            addView(child, params);
        }


        // With mAnimValue still 0, calculate takes its rising branch, giving scales 0.3, 0.53,
        // 0.76, about 1, 0.76, 0.53, 0.3, a peak in the middle.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                case 6:
                    child.setScaleY(.3f);
                    break;
                case 1:
                case 5:
                    child.setScaleY(calculate(.3f, .23f, mAnimValue));
                    break;
                case 2:
                case 4:
                    child.setScaleY(calculate(.3f, .46f, mAnimValue));
                    break;
                case 3:
                    child.setScaleY(.99999994f);
                    break;
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is paused, not discarded, so start can resume it.
        stop();
    }

    public void start() {
        if (null == mAnimator) {
            // The repeat settings make the value climb from 0.3 to 1 in 500 ms, then fall back,
            // forever.
            mAnimator = ObjectAnimator.ofFloat(.3f, 1);
            mAnimator.setDuration(500);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setRepeatCount(Animation.INFINITE);
            mAnimator.setRepeatMode(Animation.REVERSE);
        }
        // Only an animator that is neither paused nor running gets a listener and is started;
        // calling start while it runs does nothing.
        if (mAnimator.isPaused()) {
            mAnimator.resume();
        } else if (!mAnimator.isRunning()) {
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        switch (i) {
                            case 0:
                            case 6:
                                child.setScaleY(value);
                                break;
                            case 1:
                            case 5:
                                child.setScaleY(calculate(value, .23f, mAnimValue));
                                break;
                            case 2:
                            case 4:
                                child.setScaleY(calculate(value, .46f, mAnimValue));
                                break;
                            case 3:
                                // The middle bar moves against the outer ones: value 0.3 gives it
                                // 1.0, value 1 gives 0.3.
                                child.setScaleY(1.3f - value);
                                break;
                        }
                    }
                    // Stored after the bars are updated, so the next frame compares against this
                    // one.
                    mAnimValue = value;
                }

            });
            mAnimator.start();
        }
    }

    public void stop() {
        if (null != mAnimator) {
            mAnimator.pause();
        }
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 30dp at density 2.75 is 82.5,
        // plus 0.5 gives 83.
        return (int) (dpValue * scale + 0.5f);
    }

    // Offsets the value in the current direction of motion, reflecting it back into the 0.3..1 range
    public float calculate(float value, float increment, float oldValue) {
        // Rising example: value 0.9 (old 0.8) plus 0.23 is 1.13, reflected to 0.87. Falling
        // example: value 0.4 (old 0.5) minus 0.46 is -0.06, reflected to 0.66.
        if (value > oldValue) {
            value += increment;
            if (value > 1) {
                value = 2f - value;
            }
        } else {
            value -= increment;
            if (value < .3) {
                value = .3f * 2 - value;
            }
        }

        return value;
    }
}
