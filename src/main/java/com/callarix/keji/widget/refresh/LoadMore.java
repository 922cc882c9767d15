package com.callarix.keji.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.callarix.keji.R;

/**
 * 上拉加载更多时的view: its text view exists from the start, so callers can change its message
 * before the layout asks for the view.
 */
public class LoadMore implements IBottomView {

    private View view;
    private TextView tv;

    public LoadMore(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.refresh_load_more, null);
        tv = view.findViewById(R.id.tv);
        tv.setText(R.string.load_more);
    }

    public TextView getTv() {
        return tv;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onPullingUp(float v, float v1, float v2) {
    }

    @Override
    public void onPullReleasing(float v, float v1, float v2) {
    }

    @Override
    public void startAnim(float v, float v1) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }
}
