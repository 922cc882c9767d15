/*
 * Builds button colors and backgrounds in code. It provides a darkened pressed color, shape
 * drawables with optional corners and stroke, a text ColorStateList, and StateListDrawables that
 * choose pressed, normal or disabled backgrounds. The parts combine: a shape filled with
 * getPressedColor(c) can be the pressed drawable given to createStateListDrawable alongside a
 * shape filled with c.
 */
package com.callarix.keji.widget.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.wllibrary.R;

public class BtnPressedUtils {
    //按下状态颜色（亮度降至80%）
    public static int getPressedColor( @ColorInt int color) {
        // Alpha is saved because the HSV conversion drops it, then it is reapplied. Only value is
        // scaled, e.g. 1.0 becomes 0.8 and 0.5 becomes 0.4, while hue and saturation are
        // unchanged.
        int alpha = Color.alpha(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(alpha, hsv);
        return color;
    }

    public static class DrawableUtils {
        public static GradientDrawable createShape(int strokeWidth, int cornerRadius, int strokeColor, int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // -1 is the sentinel for no corner radius, and later for no stroke. A 0 is still
            // applied.
            if (cornerRadius != -1) {
                drawable.setCornerRadius(cornerRadius);
            }
//笔触颜色 和宽度
            if (strokeWidth != -1) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            return drawable;

        }

        /**
         * A ColorStateList returns the color of the first state set that matches, so order
         * decides. Pressed and enabled gives pressed. Enabled and focused gives focused. Enabled
         * only gives normal. Disabled but focused gives focused. Disabled and unfocused with
         * window focus gives unable. The empty set at the end matches everything else and gives
         * normal.
         */
        public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
            int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
            int[][] states = new int[6][];
            states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
            states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
            states[2] = new int[]{android.R.attr.state_enabled};
            states[3] = new int[]{android.R.attr.state_focused};
            states[4] = new int[]{android.R.attr.state_window_focused};
            states[5] = new int[]{};

            return new ColorStateList(states, colors);
        }

        /**
         * 创建状态列表
         */
        public static StateListDrawable createStateListDrawable(GradientDrawable defaultDrawable, GradientDrawable pressedDrawable) {
            StateListDrawable stateDrawable = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so pressed is listed before the
            // not-pressed-and-enabled default.
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            stateDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, defaultDrawable);
            // A copy of the caller's default drawable, so only the disabled state gets this color.
            GradientDrawable unableDrawable = (GradientDrawable) defaultDrawable.getConstantState().newDrawable().mutate();
            unableDrawable.setColor(WLLibrary.mContext.getResources().getColor(R.color.allc));
            stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, unableDrawable); //不可用状态

            return stateDrawable;
        }

        /**
         * Same state order as the two-argument version, but the caller supplies the disabled
         * drawable instead of having one derived.
         */
        public static StateListDrawable createStateListDrawable(GradientDrawable defaultDrawable, GradientDrawable pressedDrawable, GradientDrawable unableDrawable) {
            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            stateDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, defaultDrawable);
            stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, unableDrawable); //不可用状态
            return stateDrawable;
        }
    }
}
