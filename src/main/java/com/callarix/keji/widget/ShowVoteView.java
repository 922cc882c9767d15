/*
 * Lists poll results by adding one animated result row per model to an inflated vertical
 * container. Each call to setData replaces all rows from the previous call.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callarix.keji.R;
import com.callarix.keji.model.ShowVoteItemModel;

import java.util.List;

public class ShowVoteView extends RelativeLayout {

    private LinearLayout mRootView;
    private Context mContext;

    public ShowVoteView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ShowVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ShowVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_show_vote, this, true);
        mRootView =  findViewById(R.id.view_root);
    }

    /**
     * The list must not be null; rows are added in list order and each one starts its own bar
     * animation.
     */
    public void setData(List<ShowVoteItemModel> list) {
        // Removes every child of the container, including any view the layout itself put there,
        // before the new rows are added.
        mRootView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ShowVoteItemView view = new ShowVoteItemView(mContext);
            view.setData(list.get(i));
            mRootView.addView(view);
        }

    }
}
