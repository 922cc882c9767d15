/*
 * Gives an AppCompat edit text a drawn background built from the WLButton attribute set. getStyle
 * copies stroke width, corner radius and the colours from XML into fields, then updateBg turns
 * them into one shape from BtnPressedUtils.DrawableUtils.createShape. Each public setter writes
 * its field and rebuilds the background at once, so setters can be called in any order.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.callarix.keji.wllibrary.R;

public class WLEditView extends AppCompatEditText {
    /**
     * In pixels, with -1 meaning unset, as for every int field here; since opaque white 0xFFFFFFFF
     * is -1 as an int, a white colour reads the same as unset.
     */
    int strokeWidth = -1;
    //圆角
    int roundRadius = -1;
    //描边颜色
    int strokeColor = -1;
    int pressedColor = -1;
    int unPressedColor = -1;
    boolean hasPressedState = false;

    public WLEditView(Context context) {
        // No attributes are read here, so a view built in code keeps its default background until
        // a setter calls updateBg.
        super(context);
    }

    public WLEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getStyle(context, attrs);
    }

    public WLEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getStyle(context, attrs);
    }

    private void getStyle(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WLButton);
        if (typedArray == null)
            return;
        // getIndexCount covers only attributes written in the XML, so fields for absent ones keep
        // their initial values.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.WLButton_strokeWidth) {
                // getDimensionPixelOffset converts to pixels and truncates, e.g. 1.5dp at density
                // 2 gives 3.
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
        // Every value needed is already copied into fields, so the array is returned before
        // updateBg and not read again.
        typedArray.recycle();
        updateBg();
    }

    private void updateBg() {
        // While all five int fields are still -1 the background is left as it is; any one set
        // field is enough to replace it.
        if (strokeWidth == -1 && roundRadius == -1
                && strokeColor == -1 && pressedColor == -1 && unPressedColor == -1)
            return;
        setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
    }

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

    public void setHasPressedState(boolean hasPressedState) {
        this.hasPressedState = hasPressedState;
        updateBg();
    }
}
