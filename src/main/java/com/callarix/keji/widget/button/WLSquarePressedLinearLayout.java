/*
 * Lays out a LinearLayout whose height is measured from its width spec and gives it a rounded,
 * stroked background from the WLButton attributes. setupBackground reads the attributes into
 * fields and builds the drawable; updateBg rebuilds it after setUnPressedColor or setStrokeColor.
 * Unlike WLPressedLinearLayout, hasPressedState starts false, so the pressed state list is built
 * only when the XML turns it on, and otherwise a single shape is drawn.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class WLSquarePressedLinearLayout extends LinearLayout {
    //描边宽度
    int strokeWidth = -1;
    //圆角
    int roundRadius = -1;
    //描边颜色
    int strokeColor = -1;

    int pressedColor = -1;
    int unPressedColor = -1;

    /**
     * Starts false: without the XML attribute the background has no pressed look.
     */
    boolean hasPressedState = false;

    public WLSquarePressedLinearLayout(Context context) {
        super(context);
        // Passing null makes setupBackground return at once, so a code-built layout gets no custom
        // background until a setter runs.
        setupBackground(context, null);
    }

    public WLSquarePressedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground(context, attrs);
    }

    public WLSquarePressedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        typedArray.recycle();

        if (hasPressedState) {
            // An explicit pressedColor is used as is; when it is -1, a colour is derived from
            // unPressedColor by BtnPressedUtils.getPressedColor.
            int mPressedColor = pressedColor != -1 ? pressedColor : BtnPressedUtils.getPressedColor(unPressedColor);
            int mPressedStrokeColor = -1;
            // With no stroke colour set, the pressed stroke colour also stays -1, matching the
            // normal shape.
            if (strokeColor != -1) {
                mPressedStrokeColor = BtnPressedUtils.getPressedColor(strokeColor);
            }
            GradientDrawable pressBg = BtnPressedUtils.DrawableUtils.createShape(
                    strokeWidth, roundRadius,
                    mPressedStrokeColor, mPressedColor);
            // Arguments are the normal shape, the pressed shape, and a third shape with the normal
            // stroke filled from R.color.alle, read through the static WLLibrary.mContext.
            StateListDrawable stateListDrawable = BtnPressedUtils.DrawableUtils.createStateListDrawable(
                    BtnPressedUtils.DrawableUtils.createShape(
                            strokeWidth, roundRadius,
                            strokeColor, unPressedColor),
                    pressBg,
                    BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, WLLibrary.mContext.getResources().getColor(R.color.alle)));
            setBackground(stateListDrawable);
        } else {
            // Single shape with the unpressed fill for every state.
            setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
        }
    }

    /**
     * Repeats the drawing step of setupBackground from the current fields.
     */
    private void updateBg() {
        if (hasPressedState) {
            // The derived pressed colour is not kept in the field, so later setUnPressedColor
            // calls derive it again.
            int mPressedColor = pressedColor != -1 ? pressedColor : BtnPressedUtils.getPressedColor(unPressedColor);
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

    // 高度取宽度的测量规格，保持正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width of 200px gives an EXACTLY height of 200px; under an AT_MOST width spec
        // both axes are only capped at the same size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
