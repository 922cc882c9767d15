// Stand-in for FlycoTabLayout 2.x (not served by the registry): the red badge on a tab
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(100);
        background.setColor(0xFFF43530);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    /** A number, or a dot when num is 0 or less. */
    public void show(int num) {
        setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        int size = (int) ((num <= 0 ? 8 : 16) * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(VISIBLE);
    }
}
