package com.callarix.keji.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list header that loads the previous page: a "查看更多" button, replaced by a spinner while
 * the page loads.
 */
public class LoadPrePageNumView extends FrameLayout {
    private final TextView mBtn;
    private final ProgressBar mLoading;

    public LoadPrePageNumView(Context context) {
        super(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mBtn = new TextView(context);
        mBtn.setText("查看更多");
        mBtn.setTextColor(0xFF4A90E2);
        mBtn.setGravity(Gravity.CENTER);
        addView(mBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickListener(View.OnClickListener listener) {
        mBtn.setOnClickListener(listener);
    }

    public void showLoadAmin() {
        mBtn.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
    }

    public void showBtn() {
        mLoading.setVisibility(GONE);
        mBtn.setVisibility(VISIBLE);
    }
}
