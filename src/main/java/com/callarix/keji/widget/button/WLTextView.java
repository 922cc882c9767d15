/*
 * Draws a TextView background as one shape built by BtnPressedUtils.DrawableUtils.createShape from
 * stroke width, corner radius, stroke colour and fill colour. getStyle fills the fields from the
 * WLButton XML attributes and calls updateBg. Each setter writes one field and calls updateBg, so
 * a change shows at once.
 */
package com.callarix.keji.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.callarix.keji.wllibrary.R;

/**
 * 支持通过xml设置 描边颜色、描边宽度、圆角、填充颜色，也可以通过java动态设置
 */
public class WLTextView extends AppCompatTextView {
    //描边宽度
    int strokeWidth = -1;
    //圆角
    int roundRadius = -1;
    //描边颜色
    int strokeColor = -1;
    /**
     * Like the other int fields, -1 marks unset; opaque white 0xFFFFFFFF is also -1 as an int, so
     * it reads the same as unset.
     */
    int pressedColor = -1;
    int unPressedColor = -1;
    boolean hasPressedState = false;

    public WLTextView(Context context) {
        // No attributes are read here, so a code-built view keeps its default background until a
        // setter runs.
        super(context);
    }

    public WLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getStyle(context, attrs);
    }

    public WLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getStyle(context, attrs);
    }

    private void getStyle(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WLButton);
        if (typedArray == null)
            return;
        // Only attributes written in the XML are visited, so absent ones keep their initial
        // values.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.WLButton_strokeWidth) {
                // Converted to whole pixels by truncation, e.g. 1.5dp at density 2 gives 3.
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
        updateBg();
    }

    private void updateBg() {
        // While all five int fields are still -1 the background is left untouched; one set field
        // is enough to replace it.
        if (strokeWidth == -1 && roundRadius == -1
                && strokeColor == -1 && pressedColor == -1 && unPressedColor == -1)
            return;
        setBackground(BtnPressedUtils.DrawableUtils.createShape(strokeWidth, roundRadius, strokeColor, unPressedColor));
    }

    /**
     * Takes pixels as given, with no dp conversion.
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

    public void setHasPressedState(boolean hasPressedState) {
        this.hasPressedState = hasPressedState;
        updateBg();
    }
}
