package com.callarix.keji.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reminder list: a CallaRixListview (pull to refresh, load more, the same listener) whose
 * rows are SlideViews that the user swipes open.
 */
public class XSlideListView extends CallaRixListview {

    public XSlideListView(Context context) {
        super(context);
    }

    public XSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
