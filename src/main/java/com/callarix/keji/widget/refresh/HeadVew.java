/*
 * Supplies the pull-down refresh header for TwinklingRefreshLayout. getView inflates a fresh
 * header layout on each call, the pull and animation callbacks do nothing, and onFinish completes
 * at once.
 */
package com.callarix.keji.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.callarix.keji.R;

/**
 * 下拉刷新时的view
 */

public class HeadVew implements IHeaderView{

    Context context;

    public HeadVew(Context context) {
        this.context = context;
    }


    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.refres_head_view,null);
        view.findViewById(R.id.story_progress);
        return view;
    }

    @Override
    public void onPullingDown(float v, float v1, float v2) {
    }

    @Override
    public void onPullReleasing(float v, float v1, float v2) {

    }

    @Override
    public void startAnim(float v, float v1) {

    }

    /**
     * Calls the listener straight away because no finish animation is played, so the layout can
     * finish without waiting.
     */
    @Override
    public void onFinish(OnAnimEndListener onAnimEndListener) {
        onAnimEndListener.onAnimEnd();
    }

    @Override
    public void reset() {

    }
}
