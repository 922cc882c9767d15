/*
 * Custom top bar that inflates top_bar into itself, caches its child views and exposes setters for
 * the title, the back and more icons and a right-side text button. The setters that attach a more
 * listener or set the right text also make those views visible. The background starts white and
 * can be faded with setBgAlpha.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.widget.button.WLPressedLinearLayout;
import com.callarix.keji.wllibrary.R;

/**
 * 自定义头部
 */

public class Topbar extends RelativeLayout {

    RelativeLayout topbarRoot;
    WLPressedLinearLayout viewBack;
    ImageView ivBack, ivMore,ivRight;
    TextView tvTitle;
    TextView tvRight;
    private View viewRoot, viewBottomLine;

    public Topbar(Context context) {
        super(context);
        // Every constructor calls init, so the child fields are set whichever constructor the
        // inflater uses.
        init(context);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Topbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.top_bar, this);

        viewRoot = findViewById(R.id.top_bar_root);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        tvRight = findViewById(R.id.tv_right);
        topbarRoot = findViewById(R.id.top_bar_root);
        viewBack = findViewById(R.id.view_back);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        ivRight = findViewById(R.id.iv_right);
        // This runs after the super constructor has applied the XML attributes, so it replaces any
        // background given in the layout.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle(){
        return tvTitle;
    }

    public void setBackListener(OnClickListener backListener) {
        ivBack.setOnClickListener(backListener);
    }

    public void setMoreListener(OnClickListener moreListener) {
        // The icon is made visible here, so callers need no separate visibility call.
        ivMore.setVisibility(VISIBLE);
        ivMore.setOnClickListener(moreListener);
    }
    public void setRightTextListener(OnClickListener listener) {
        // Leaves visibility unchanged; setRightText is what shows tvRight.
        tvRight.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public TextView getRightTextView(){
        return tvRight;
    }
    public void setRightTextColor(@ColorInt int color){
        tvRight.setTextColor(color);
    }
    public void setRightTextEnable(Boolean enable){
        tvRight.setEnabled(enable);
    }
    /**
     * Alpha above 1 is clamped to 1 and then scaled to 0..255 with truncation, so 0.5 gives 127.
     * The color stays white and only its opacity changes, replacing the white set in init.
     */
    public void setBgAlpha(float alpha){
        if (alpha>1){
            alpha=1;
        }
        setBackgroundColor(Color.argb((int) (alpha*255),255,255,255));
    }
    public void setRightMoreIcon(int res){
        ivMore.setImageResource(res);
    }

    public ImageView getIvRight() {
        return ivRight;
    }
    public void setBackBgAlpha(float alpha) {
        // Uses the same scaling without the clamp, so 1.0 gives 255; the result becomes the back
        // button's unpressed color.
        viewBack.setUnPressedColor(Color.argb((int) (alpha *255),255,255,255));
    }

    public void setBottomLineView(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE and passes it straight to the divider.
        viewBottomLine.setVisibility(visibility);
    }
}
