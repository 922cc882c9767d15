/*
 * Gives a RelativeLayout a rounded, stroked background fixed when it is inflated. setupBackground
 * reads the WLButton attributes into local variables and builds either a three-shape
 * StateListDrawable, when hasPressedState is on as it is by default, or a single shape. Nothing is
 * kept in fields and there are no setters, so the background can only change afterwards through
 * the inherited View API.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class WLPressedRelativeLayout extends RelativeLayout {
    public WLPressedRelativeLayout(Context context) {
        super(context);
        // With null attributes setupBackground returns before building anything, so code-built
        // instances keep the default background.
        setupBackground(context, null);
    }

    public WLPressedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground(context, attrs);
    }

    public WLPressedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBackground(context, attrs);
    }

    private void setupBackground(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WLButton);
        if (typedArray == null)
            return;
        //描边宽度
        int strokeWidth = -1;
        //圆角
        int roundRadius = -1;
        //描边颜色
        int strokeColor = -1;

        int pressedColor = -1;
        int unPressedColor = -1;
        // Defaults to true, so the pressed state list is built unless the XML turns it off.
        boolean hasPressedState = true;
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.WLButton_strokeWidth) {
                strokeWidth = typedArray.getDimensionPixelOffset(attr, -1);
            } else if (attr == R.styleable.WLButton_roundRadius) {
                roundRadius = typedArray.getDimensionPixelOffset(attr, -1);
            } else if (attr == R.styleable.WLButton_strokeColor) {
                strokeColor = typedArray.getColor(attr, -1);
            } else if (attr == R.styleable.WLButton_pressedColor) {
                pressedColor = typedArray.getColor(attr, -1);
            } else if (attr == R.styleable.WLButton_unPressedColor) {
                unPressedColor = typedArray.getColor(attr, -1);
            } else if (attr == R.styleable.WLButton_hasPressedState) {
                hasPressedState = typedArray.getBoolean(attr, true);
            }
        }
        typedArray.recycle();

        if (hasPressedState) {
            // Overwriting the local with the derived colour is enough, because only the pressed
            // shape reads it afterwards.
            if (pressedColor == -1)
                pressedColor = BtnPressedUtils.getPressedColor(unPressedColor);
            int mPressedStrokeColor = -1;
            // The pressed stroke colour is derived only when a stroke colour is set; otherwise it
            // stays -1 like the normal stroke.
            if (strokeColor != -1) {
                mPressedStrokeColor = BtnPressedUtils.getPressedColor(strokeColor);
            }
            GradientDrawable pressBg = BtnPressedUtils.DrawableUtils.createShape(
                    strokeWidth, roundRadius,
                    mPressedStrokeColor, pressedColor);
            // Three shapes share width and radius: the normal one with the unpressed fill, the
            // pressed one, and a third filled from R.color.alle via the static WLLibrary.mContext.
            StateListDrawable stateListDrawable = BtnPressedUtils.DrawableUtils.createStateListDrawable(
                    BtnPressedUtils.DrawableUtils.createShape(
                            strokeWidth, roundRadius,
                            strokeColor, unPressedColor),
                    pressBg,
                    BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, WLLibrary.mContext.getResources().getColor(R.color.alle)));
            setBackground(stateListDrawable);
        } else {
            // One shape with the unpressed fill, used for every state.
            setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
        }
    }
}
