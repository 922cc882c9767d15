/*
 * Horizontal image strip built on a RecyclerView with a MultiImgAdapter. setData replaces the
 * adapter's list of URLs. Tapping an item hands the layout manager, the adapter's current URL list
 * and the tapped position to GlideLoadUtil.showMulideImg for a preview. Every constructor runs
 * init, so the list, its layout manager, the adapter and the click listener exist before setData
 * can be called.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.adapter.MultiImgAdapter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.List;

public class MultiImageView extends FrameLayout {

    private Context mContext;
    private RecyclerView rvImages;
    private MultiImgAdapter mAdapter;

    public MultiImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public MultiImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_multi_img, this);
        rvImages = findViewById(R.id.rv_imgs);
        // A horizontal, non-reversed layout makes the images scroll left to right in a single row.
        rvImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new MultiImgAdapter();
        rvImages.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //图片预览
                GlideLoadUtil.showMulideImg(rvImages.getLayoutManager(), mAdapter.getData(), position);
            }
        });
    }

    public void setData(List<String> urls){
        mAdapter.setNewData(urls);
    }
}
