// Stand-in for RollingText (not served by the registry): a text view whose new text rolls in from below
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.yy.mobile.rollingtextview.strategy.AlignAnimationStrategy;
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

public class RollingTextView extends AppCompatTextView {

    private long animationDuration = 750L;
    private CharSequence charOrder = "";
    private CharOrderStrategy charStrategy;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCharOrder(CharSequence order) {
        charOrder = order;
    }

    public CharSequence getCharOrder() {
        return charOrder;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        charStrategy = strategy;
        if (strategy instanceof AlignAnimationStrategy) {
            switch (((AlignAnimationStrategy) strategy).getAlignment()) {
                case Left: setGravity(Gravity.START | Gravity.CENTER_VERTICAL); break;
                case Right: setGravity(Gravity.END | Gravity.CENTER_VERTICAL); break;
                default: setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean changed = getText() != null && !String.valueOf(getText()).equals(String.valueOf(text));
        super.setText(text, type);
        if (changed && getHeight() > 0) {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(animationDuration).start();
        }
    }
}
