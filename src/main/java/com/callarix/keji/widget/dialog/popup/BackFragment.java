/*
 * A FrameLayout that creates one BackView child in each constructor and exposes it through
 * getBackView, so callers can reach the child without searching the hierarchy.
 */
package com.callarix.keji.widget.dialog.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BackFragment extends FrameLayout {

    BackView bv ;
    public BackFragment(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BackFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BackFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Every constructor ends here, so the container always holds exactly one BackView.
     */
    private void init(Context context){
        bv = new BackView(context);
        addView(bv);
    }
    public View getBackView(){
        return bv ;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defers to FrameLayout so both measure specs are honoured and the BackView is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
