/*
 * A text view whose background is a rounded, optionally stroked shape, built from XML attributes
 * or setters, with an optional pressed look. The constructors read the attributes once, and each
 * setter stores one value and rebuilds the whole background. Throughout, -1 marks a size or colour
 * as unset.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class WLButton extends AppCompatTextView {
    /**
     * The -1 defaults mean unset; updateBg passes them on to the shape builder unchanged.
     */
    int strokeWidth = -1;
    int roundRadius = -1;
    int strokeColor = -1;
    int pressedColor = -1;
    int unPressedColor = -1;
    boolean hasPressedState = true;

    public WLButton(Context context) {
        super(context);
        getStyle(context, null);
    }

    public WLButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getStyle(context, attributeSet);
    }

    public WLButton(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        getStyle(context, attributeSet);
    }

    private void getStyle(Context context, AttributeSet attributeSet) {
        // With no attributes, as with the code-only constructor, no background is built until a
        // setter runs.
        if (attributeSet == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.WLButton);
        if (typedArray == null) return;
        // Only attributes present in the XML are visited, so absent ones keep their defaults of -1
        // or true.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attrResId = typedArray.getIndex(i);
            if (attrResId == R.styleable.WLButton_strokeWidth) {
                strokeWidth = typedArray.getDimensionPixelOffset(attrResId, -1);
            } else if (attrResId == R.styleable.WLButton_roundRadius) {
                roundRadius = typedArray.getDimensionPixelOffset(attrResId, -1);
            } else if (attrResId == R.styleable.WLButton_strokeColor) {
                strokeColor = typedArray.getColor(attrResId, -1);
            } else if (attrResId == R.styleable.WLButton_pressedColor) {
                pressedColor = typedArray.getColor(attrResId, -1);
            } else if (attrResId == R.styleable.WLButton_unPressedColor) {
                unPressedColor = typedArray.getColor(attrResId, -1);
            } else if (attrResId == R.styleable.WLButton_hasPressedState) {
                hasPressedState = typedArray.getBoolean(attrResId, true);
            }
        }
        // Recycled before updateBg, which reads only the copied fields.
        typedArray.recycle();
        updateBg();
    }

    /**
     * Without a pressed state, one shape serves every state. Otherwise a state list is built from
     * three shapes: the normal one with unPressedColor, the pressed one, and a third filled with
     * the alle colour. createStateListDrawable decides which state each shape belongs to.
     */
    private void updateBg() {
        if (!hasPressedState) {
            setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
        } else {
            // With a pressed state, the pressed fill is pressedColor when set, otherwise it is
            // derived from unPressedColor.
            int pressedFillColor = pressedColor != -1 ? pressedColor : BtnPressedUtils.getPressedColor(unPressedColor);
            // A set stroke colour is also passed through getPressedColor for the pressed shape,
            // while -1 is kept so an unset stroke stays unset.
            int pressedStrokeColor = strokeColor;
            if (pressedStrokeColor != -1) {
                pressedStrokeColor = BtnPressedUtils.getPressedColor(strokeColor);
            }
            GradientDrawable gradientDrawable = BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, pressedStrokeColor, pressedFillColor);
            StateListDrawable stateListDrawable = BtnPressedUtils.DrawableUtils.createStateListDrawable(
                    BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor)
                    , gradientDrawable
                    , BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, WLLibrary.mContext.getResources().getColor(R.color.alle))
            );
            setBackground(stateListDrawable);
        }
    }

    /**
     * Every setter rebuilds all shapes, so setting several values rebuilds once per call.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBg();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        updateBg();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBg();
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        updateBg();
    }

    public void setUnPressedColor(int unPressedColor) {
        this.unPressedColor = unPressedColor;
        updateBg();
    }

    /**
     * Switching this changes the background between the single shape and the three-shape state
     * list.
     */
    public void setHasPressedState(boolean hasPressedState) {
        this.hasPressedState = hasPressedState;
        updateBg();
    }
}
