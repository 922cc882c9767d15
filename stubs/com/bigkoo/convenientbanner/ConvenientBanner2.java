// Stand-in for ConvenientBanner (not served by the registry): the banner variant whose swiping can be switched off
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

public class ConvenientBanner2<T> extends ConvenientBanner<T> {

    public ConvenientBanner2(Context context) {
        super(context);
    }

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
