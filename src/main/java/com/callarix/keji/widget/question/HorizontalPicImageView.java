/*
 * Frame view that inflates a horizontally scrolling list and gives it a HorizontalPicAdapter;
 * setPics replaces the adapter's data with the given list.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.callarix.keji.widget.HorizontalRecyclerView;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;

public class HorizontalPicImageView extends FrameLayout {
    HorizontalPicAdapter mPicAdapter;

    public HorizontalPicImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HorizontalPicImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalPicImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_question_multiple, this);
        // The inflated layout's first child must be a HorizontalRecyclerView, or this cast throws
        // ClassCastException.
        HorizontalRecyclerView rvImg = (HorizontalRecyclerView) getChildAt(0);
        mPicAdapter = new HorizontalPicAdapter();
        rvImg.setAdapter(mPicAdapter);
    }

    /**
     * The constructors have already built the adapter through init, so this can be called at any
     * time after construction.
     */
    public void setPics(ArrayList<String> picUrls){
        mPicAdapter.setNewData(picUrls);
    }
}
