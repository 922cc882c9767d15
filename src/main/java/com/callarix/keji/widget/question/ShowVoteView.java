/*
 * Lists vote options. setData clears the container and adds one ShowVoteItemV2View per model in
 * list order. After a 500 ms delay it starts each row's animation.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.wllibrary.R;

import java.util.List;

public class ShowVoteView extends RelativeLayout{
    private Context mContext;
    private LinearLayout mRootView;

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
        LayoutInflater.from(mContext).inflate(R.layout.view_show_vote,this,true);
        mRootView = findViewById(R.id.view_root);
    }

    public void setData(List<ShowVoteItemModel> showVoteItemModels) {
        // Clearing first makes repeated calls replace the rows instead of appending to them; an
        // empty list leaves the container empty.
        mRootView.removeAllViews();
        for (int i = 0; i <showVoteItemModels.size() ; i++) {
            ShowVoteItemV2View showItem = new ShowVoteItemV2View(mContext);
            showItem.setData(showVoteItemModels.get(i));
            mRootView.addView(showItem);
        }

        // The delayed pass walks whatever children the container holds when it runs, not only the
        // rows added here, and skips any that are not ShowVoteItemV2View.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <mRootView.getChildCount() ; i++) {

                    View child = mRootView.getChildAt(i);
                    if(child instanceof ShowVoteItemV2View){
                        ((ShowVoteItemV2View)child).startAnim();
                    }
                }
            }
        },500);
    }
}
