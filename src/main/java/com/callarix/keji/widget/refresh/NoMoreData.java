/*
 * Bottom view for TwinklingRefreshLayout that shows a fixed end-of-list message; its pull,
 * animation and finish callbacks are all empty.
 */
package com.callarix.keji.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.callarix.keji.R;

public class NoMoreData implements IBottomView{


    /**
     * Set only inside getView and replaced on each call, so it refers to the most recently
     * inflated layout.
     */
    TextView tv;

    Context context;

    public NoMoreData(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_load_more, null);
        tv = view.findViewById(R.id.tv);
        tv.setText("说好的底线呢");
        return view;
    }

    /**
     * Returns null until getView has run at least once.
     */
    public TextView getTextView(){
        return tv;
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
