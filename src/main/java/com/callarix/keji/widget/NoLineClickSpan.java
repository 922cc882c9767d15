/*
 * Defines a clickable span that keeps the paint's link color but drops the underline, and holds a
 * string passed in at construction. Its click does nothing.
 */
package com.callarix.keji.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 没有下划线的点击span
 */
public class NoLineClickSpan extends ClickableSpan {
    String text;

    public NoLineClickSpan(String text) {
        super();
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Applies the link color, like the default span, and only the underline is turned off.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
