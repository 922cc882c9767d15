/*
 * Toolbar subclass with one fixed look: every constructor calls super and then init, which sets a
 * white background, a back-arrow navigation icon, the ToolbarTitle text appearance and a black
 * title color.
 */
package com.callarix.keji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.callarix.keji.wllibrary.R;

public class WLToolBar extends Toolbar {
    public WLToolBar(Context context) {
        super(context);
        init();
    }

    public WLToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WLToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init(){
        setBackgroundColor(getResources().getColor(R.color.white));
        setNavigationIcon(R.drawable.ic_back_v2);
        setTitleTextAppearance(getContext(), R.style.ToolbarTitle);
        // Setting the color explicitly overrides whatever color the ToolbarTitle style supplies.
        setTitleTextColor(getResources().getColor(R.color.black));
    }
}
