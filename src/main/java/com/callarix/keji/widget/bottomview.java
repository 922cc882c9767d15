package com.callarix.keji.widget;

import android.content.Context;

import com.callarix.keji.widget.refresh.LoadMore;

/** The pull-up "load more" view of the older screens' refresh layouts. */
public class bottomview extends LoadMore {

    public bottomview(Context context) {
        super(context);
    }
}
