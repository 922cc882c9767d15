/*
 * Gives a LinearLayout a rounded, stroked background that can change when pressed. setupBackground
 * reads the WLButton attributes into fields and builds the drawable, and updateBg rebuilds the
 * same drawable from the fields after a public setter changes one. With hasPressedState on, the
 * background is a StateListDrawable of three shapes sharing width and radius; otherwise it is a
 * single shape. Fields use -1 for unset.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.wllibrary.R;

public class WLPressedLinearLayout extends LinearLayout {
    //描边宽度
    int strokeWidth = -1;
    //圆角
    int roundRadius = -1;
    //描边颜色
    int strokeColor = -1;

    int pressedColor = -1;
    int unPressedColor = -1;

    /**
     * Starts true, so a state list is built unless the XML sets the attribute to false.
     */
    boolean hasPressedState = true;

    public WLPressedLinearLayout(Context context) {
        super(context);
        // Passing null makes setupBackground return at once, so a layout built in code has no
        // custom background until a setter calls updateBg.
        setupBackground(context, null);
    }

    public WLPressedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground(context, attrs);
    }

    public WLPressedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBackground(context, attrs);
    }

    private void setupBackground(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WLButton);
        if (typedArray == null)
            return;
        // Only attributes written in the XML are visited; absent ones keep the field defaults.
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
        // Recycled before any drawing; all values needed are already copied into fields.
        typedArray.recycle();

        if (hasPressedState) {
            // An explicit pressed colour wins; only when it is -1 is one derived from the
            // unpressed colour through BtnPressedUtils.getPressedColor.
            int mPressedColor = pressedColor;
            if (mPressedColor == -1)
                mPressedColor = BtnPressedUtils.getPressedColor(unPressedColor);
            // With no stroke colour set, the pressed shape's stroke colour also stays -1, the same
            // value the normal shape gets.
            int mPressedStrokeColor = -1;
            if (strokeColor != -1) {
                mPressedStrokeColor = BtnPressedUtils.getPressedColor(strokeColor);
            }
            GradientDrawable pressBg = BtnPressedUtils.DrawableUtils.createShape(
                    strokeWidth, roundRadius,
                    mPressedStrokeColor, mPressedColor);
            // Arguments are the normal shape, the pressed shape, and a third shape with the normal
            // stroke filled from R.color.alle, read through the static WLLibrary.mContext, which
            // must be non-null by now or getResources throws.
            StateListDrawable stateListDrawable = BtnPressedUtils.DrawableUtils.createStateListDrawable(
                    BtnPressedUtils.DrawableUtils.createShape(
                            strokeWidth, roundRadius,
                            strokeColor, unPressedColor),
                    pressBg,
                    BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, WLLibrary.mContext.getResources().getColor(R.color.alle)));
            setBackground(stateListDrawable);
        } else {
            // Without a pressed state the fill is the unpressed colour in every state.
            setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
        }
    }

    /**
     * Same construction as the end of setupBackground, rerun from the current field values.
     */
    private void updateBg() {
        if (hasPressedState) {
            // A derived pressed colour is not stored, so it follows later setUnPressedColor calls.
            int mPressedColor = pressedColor;
            if (mPressedColor == -1)
                mPressedColor = BtnPressedUtils.getPressedColor(unPressedColor);
            int mPressedStrokeColor = -1;
            if (strokeColor != -1) {
                mPressedStrokeColor = BtnPressedUtils.getPressedColor(strokeColor);
            }
            GradientDrawable pressBg = BtnPressedUtils.DrawableUtils.createShape(
                    strokeWidth, roundRadius,
                    mPressedStrokeColor, mPressedColor);
            StateListDrawable stateListDrawable = BtnPressedUtils.DrawableUtils.createStateListDrawable(
                    BtnPressedUtils.DrawableUtils.createShape(
                            strokeWidth, roundRadius,
                            strokeColor, unPressedColor),
                    pressBg,
                    BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, WLLibrary.mContext.getResources().getColor(R.color.alle)));
            setBackground(stateListDrawable);
        } else {
            setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
        }
    }

    public void setUnPressedColor(int color) {
        this.unPressedColor = color;
        updateBg();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        updateBg();
    }

    /**
     * Takes dp and stores pixels through UIUtils.dip2px, whereas the XML attribute arrives already
     * in pixels.
     */
    public void setRoundRadius(int dip) {
        this.roundRadius = UIUtils.dip2px(dip);
        updateBg();
    }
}
