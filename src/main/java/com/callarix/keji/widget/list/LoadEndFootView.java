/*
 * Creates a centred, grey, full-width text footer that marks the end of a list. The no-argument
 * form passes a fixed default message.
 */
package com.callarix.keji.widget.list;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.UIUtils;

public class LoadEndFootView {

    public static View loadMoreEnd() {
        return loadMoreEnd("没有更多回答了");
    }

    /**
     * 加载尽头 footview
     */
    public static View loadMoreEnd(String name) {
        TextView textView = new TextView(WLLibrary.mContext);
        textView.setText(name);
        textView.setTextColor(Color.parseColor("#CACBCC"));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // The 20dp top and bottom padding sets the footer's height around the wrapped text.
        textView.setPadding(0, UIUtils.dip2px(20), 0, UIUtils.dip2px(20));
        return textView;
    }
}
