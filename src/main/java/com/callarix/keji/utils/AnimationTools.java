/*
 * Builds and plays view animations. The two slide factories return animations that the caller must
 * start itself, while the other methods start theirs on the given view at once. The slide and
 * scale methods use the framework's view Animation, which changes only how the view is drawn. The
 * ObjectAnimator methods change the view's real scale and translation properties, so those changes
 * remain after the animation ends.
 */
package com.callarix.keji.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画
 */
public class AnimationTools {


    /**
     * 平移到底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y runs from 0 to 1.0 of the view's own height, so the view slides down by exactly its
        // height over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从底部平移回原位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: starts one own height below and ends at the laid-out
        // position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);


        return mHiddenAction;
    }


    /**
     * 缩放动画
     * 0.3s变大
     */
    public static void scale(View v) {


        // Grows from 1.0 to 1.5 around the view's centre (pivots 0.5, 0.5); without fill-after the
        // view is drawn at normal size again once the 300 ms are over.
        ScaleAnimation mHiddenAction = new ScaleAnimation(
                1.0f, 1.5f, 1.0f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        mHiddenAction.setDuration(300);
        v.startAnimation(mHiddenAction);

    }

    /**
     * 缩放动画
     * 0.5s变小
     */
    public static void scale2(View v) {


        // The four values are spread evenly over the 500 ms, about 167 ms per step, and the final
        // 0 leaves the view at zero scale until something resets scaleX and scaleY.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",
                1.0f,  0.6f, 0.3f,  0.0f );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY",
                1.0f,  0.6f,  0.3f, 0.0f  );

        AnimatorSet set = new AnimatorSet();
        set.playTogether( scaleX, scaleY);
        set.setDuration(500);
        set.start();

    }

    /**
     * time is in milliseconds, and the view keeps the stop scale afterwards.
     */
    public static void scaleX(View v, float start, float stop, int time) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", start, stop);
        scaleX.setDuration(time);
        scaleX.start();

    }


    /**
     * 缩放动画
     * 截屏动画
     */
    public static void ScreenCaptureAnim(View v) {


        // Translations are in pixels; with the set's 1000 ms spread over four values, the view
        // shrinks to 0.3 and reaches (400, -700) at about 333 ms, is back at y 0 by about 667 ms,
        // and ends at y 1600.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX",
                1.0f,  0.3f, 0.3f, 0.3f );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY",
                1.0f,  0.3f,  0.3f, 0.3f  );

        ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "translationX",
                0, 400, 400, 400);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY",
                0, -700, 0, 1600);

        AnimatorSet set = new AnimatorSet();
        set.playTogether( scaleX, scaleY);
        set.playTogether( translationX, translationY);
        // This duration replaces the duration of every child animator in the set.
        set.setDuration(1000);
        set.start();


    }
}
